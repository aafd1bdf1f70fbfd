/*
 * Serves POST /v1/explain, which calls a decision service over HTTP and reports how much each
 * numeric input moves each requested output. explain() checks the required fields and that the
 * serviceUrl, minus a trailing slash, is one of the configured URLs. saliencies() then makes one
 * baseline call, plus one call for each numeric input with that input set to 0, and scores each
 * output as the baseline value minus the changed value. Failures of the decision service come back
 * as a 200 response with status FAILED.
 */
package org.kie.kogito.explainability.rest;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Explains a decision that a decision service took: the saliency of each numeric input for each output.
 */
@ApplicationScoped
@Path("/v1")
public class ExplainabilityApiV1 {

    public record ModelIdentifier(String resourceType, String resourceId) {
    }

    public record ExplainabilityRequest(String executionId, String serviceUrl, ModelIdentifier modelIdentifier,
            Map<String, Object> inputs, Map<String, Object> outputs) {
    }

    public record FeatureImportance(String featureName, double score) {
    }

    public record ExplainabilityResult(String executionId, String status, String statusDetails,
            Map<String, List<FeatureImportance>> saliencies) {
    }

    /**
     * One client serves all requests; its ten-second timeout covers connecting only.
     */
    private final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    @Inject
    ObjectMapper objectMapper;

    /** The decision services that a request's serviceUrl may name. */
    @Inject
    @ConfigProperty(name = "kogito.explainability.service-urls", defaultValue = "http://localhost:8090")
    List<String> serviceUrls;

    @POST
    @Path("/explain")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response explain(ExplainabilityRequest request) {
        // Inputs and outputs may be null; saliencies reads them as empty.
        if (request == null || request.executionId() == null || request.serviceUrl() == null
                || request.modelIdentifier() == null || request.modelIdentifier().resourceId() == null) {
            return badRequest("executionId, serviceUrl and modelIdentifier with its resourceId are required");
        }
        if (!serviceUrls.contains(baseUrl(request))) {
            return badRequest("serviceUrl is not one of kogito.explainability.service-urls");
        }
        try {
            return Response.ok(new ExplainabilityResult(request.executionId(), "SUCCEEDED", null, saliencies(request)))
                    .build();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            return failed(request, e);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again before reporting the failure.
            Thread.currentThread().interrupt();
            return failed(request, e);
        }
    }

    private static Response badRequest(String message) {
        return Response.status(Response.Status.BAD_REQUEST).entity(message).type(MediaType.TEXT_PLAIN).build();
    }

    /** The request's serviceUrl without a trailing slash. */
    private static String baseUrl(ExplainabilityRequest request) {
        return request.serviceUrl().replaceAll("/$", "");
    }

    private static Response failed(ExplainabilityRequest request, Exception e) {
        // statusDetails carries the exception's toString(), and saliencies is null.
        return Response.ok(new ExplainabilityResult(request.executionId(), "FAILED",
                "Decision service at " + request.serviceUrl() + " failed: " + e, null)).build();
    }

    private Map<String, List<FeatureImportance>> saliencies(ExplainabilityRequest request)
            throws IOException, InterruptedException {
        Map<String, Object> inputs = request.inputs() == null ? Map.of() : request.inputs();
        Map<String, Object> baseline = predict(request, inputs);
        Map<String, List<FeatureImportance>> saliencies = new LinkedHashMap<>();
        // Only the names of the requested outputs are used; each gets a list even when no input is
        // numeric.
        for (String output : request.outputs() == null ? List.<String> of() : request.outputs().keySet()) {
            saliencies.put(output, new ArrayList<>());
        }
        for (Map.Entry<String, Object> input : inputs.entrySet()) {
            if (input.getValue() instanceof Number) {
                Map<String, Object> perturbed = new LinkedHashMap<>(inputs);
                // A copy of the inputs with this one set to 0. Example: inputs {age: 40, score: 2}
                // with baseline risk 0.8; if the call with age 0 returns risk 0.5, age scores 0.3.
                perturbed.put(input.getKey(), 0);
                Map<String, Object> prediction = predict(request, perturbed);
                // A missing or non-numeric output in either answer throws IllegalStateException,
                // which explain() reports as FAILED.
                saliencies.forEach((output, features) -> features.add(new FeatureImportance(input.getKey(),
                        number(baseline, output) - number(prediction, output))));
            }
        }
        return saliencies;
    }

    private Map<String, Object> predict(ExplainabilityRequest request, Map<String, Object> inputs)
            throws IOException, InterruptedException {
        String resourceId = request.modelIdentifier().resourceId();
        // The model name is the part of resourceId after the last colon, or all of it when there
        // is no colon: ns:loan calls <serviceUrl>/loan.
        String name = resourceId.substring(resourceId.lastIndexOf(':') + 1);
        HttpRequest call = HttpRequest.newBuilder(URI.create(baseUrl(request) + "/" + name))
                .header("Content-Type", MediaType.APPLICATION_JSON)
                .POST(HttpRequest.BodyPublishers.ofByteArray(objectMapper.writeValueAsBytes(inputs))).build();
        HttpResponse<byte[]> response = client.send(call, HttpResponse.BodyHandlers.ofByteArray());
        // Any 4xx or 5xx answer becomes an IllegalStateException, and its body is not parsed.
        if (response.statusCode() >= 400) {
            throw new IllegalStateException("Decision service answered " + response.statusCode() + " for model " + name);
        }
        // The answer must be a JSON object; anything else makes Jackson throw an IOException.
        return objectMapper.readValue(response.body(), new TypeReference<Map<String, Object>>() {
        });
    }

    private static double number(Map<String, Object> outputs, String name) {
        if (!(outputs.get(name) instanceof Number)) {
            throw new IllegalStateException("Decision service gave no numeric output " + name);
        }
        return ((Number) outputs.get(name)).doubleValue();
    }
}
