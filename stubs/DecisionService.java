/*
 * Stand-in for the decision service (a Kogito runtime serving DMN models) that the explainability
 * service asks through "serviceUrl". Not the real service: each model here is a weighted sum of its
 * numeric inputs, so that the saliencies it implies can be worked out by hand.
 *
 * POST /{model} with a JSON object of inputs answers a JSON object of outputs; an unknown model is a 404.
 * Start it with: java stubs/DecisionService.java [port]   (port 8090 by default)
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecisionService {

    /** model name -> output name -> input name -> weight */
    static final Map<String, Map<String, Map<String, Double>>> MODELS = Map.of(
            "approval", Map.of("score", Map.of("income", 0.001, "debt", -0.002)));

    static final Pattern NUMBER = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(-?\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Map<String, Map<String, Double>> model = MODELS.get(exchange.getRequestURI().getPath().substring(1));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder answer = new StringBuilder();
            if (model != null && "POST".equals(exchange.getRequestMethod())) {
                for (Map.Entry<String, Map<String, Double>> output : model.entrySet()) {
                    double value = 0;
                    Matcher input = NUMBER.matcher(body);
                    while (input.find()) {
                        value += output.getValue().getOrDefault(input.group(1), 0.0) * Double.parseDouble(input.group(2));
                    }
                    answer.append(answer.length() == 0 ? "{" : ",").append('"').append(output.getKey()).append("\":")
                            .append(value);
                }
                answer.append('}');
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(model == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Decision service stand-in listening on http://localhost:" + port);
    }
}
