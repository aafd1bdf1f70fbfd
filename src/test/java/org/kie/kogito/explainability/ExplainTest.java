/*
 * Runs the DecisionService program from stubs as a child process, waits for its port, then starts
 * the application with two allowed service URLs. All tests in the class share both, and both are
 * stopped afterwards. Tests go through the explain helper or post directly, covering a worked
 * explanation, 400 answers for bad requests, and FAILED results.
 */
package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.runtime.Application;

class ExplainTest {
    /**
     * The unlisted-service test uses the next port up, so that port must stay out of service-urls.
     */
    static final int STUB_PORT = 8091;
    static Application application;
    static Process decisionService;

    @BeforeAll
    static void start() throws Exception {
        // Launches the stub's source file with this JVM's own java executable, or java from the
        // path if that is unknown; inheritIO routes its output to the test log.
        decisionService = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"),
                "stubs/DecisionService.java", String.valueOf(STUB_PORT)).inheritIO().start();
        // Polls up to 300 times, 100 ms apart, about 30 seconds in all, until the port accepts a
        // connection; if it never does, startup goes on and the tests fail later.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("localhost", STUB_PORT)) {
                break;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        // Listing localhost:1 lets that URL pass the allow-list, so the failure test reaches the
        // unreachable-service path rather than a 400.
        application = TestApplication.start("kogito.explainability.service-urls",
                "http://localhost:" + STUB_PORT + ",http://localhost:1");
    }

    @AfterAll
    static void stop() {
        application.stop();
        decisionService.destroy();
    }

    /**
     * Asserts 200 for FAILED explanations too, so callers only inspect the parsed body.
     */
    static JsonNode explain(String serviceUrl, String resourceId) throws Exception {
        HttpResponse<String> response = TestApplication.send("POST", "/v1/explain", "{\"executionId\": \"e-1\","
                + " \"serviceUrl\": \"" + serviceUrl + "\", \"modelIdentifier\": {\"resourceType\": \"dmn\", \"resourceId\": \""
                + resourceId + "\"}, \"inputs\": {\"income\": 5000, \"debt\": 1000, \"applicant\": \"Ann\"},"
                + " \"outputs\": {\"score\": 3}}");
        assertEquals(200, response.statusCode(), response.body());
        return new ObjectMapper().readTree(response.body());
    }

    @Test
    void explainsEachNumericInputOfEachOutput() throws Exception {
        // the stand-in's model: score = 0.001 income - 0.002 debt, so 3 as given, -2 without income, 5 without debt
        JsonNode result = explain("http://localhost:" + STUB_PORT, "loans:approval");
        assertEquals("SUCCEEDED", result.get("status").asText());
        assertEquals("e-1", result.get("executionId").asText());
        JsonNode score = result.get("saliencies").get("score");
        // Each saliency is the given output minus the output without that input: 3 - (-2) = 5 for
        // income and 3 - 5 = -2 for debt; the text input applicant gets no entry.
        assertEquals(2, score.size());
        assertEquals("income", score.get(0).get("featureName").asText());
        assertEquals(5.0, score.get(0).get("score").asDouble(), 1e-9);
        assertEquals("debt", score.get(1).get("featureName").asText());
        assertEquals(-2.0, score.get(1).get("score").asDouble(), 1e-9);
    }

    @Test
    void answersBadRequestWithoutExecutionIdOrForAnUnlistedService() throws Exception {
        HttpResponse<String> response = TestApplication.send("POST", "/v1/explain",
                "{\"serviceUrl\": \"http://localhost:" + STUB_PORT + "\", \"modelIdentifier\": {\"resourceId\": \"approval\"}}");
        assertEquals(400, response.statusCode());
        assertTrue(response.body().contains("executionId"), response.body());
        response = TestApplication.send("POST", "/v1/explain", "{\"executionId\": \"e-1\", \"serviceUrl\": \"http://localhost:"
                + (STUB_PORT + 1) + "\", \"modelIdentifier\": {\"resourceId\": \"approval\"}}");
        assertEquals(400, response.statusCode());
        assertTrue(response.body().contains("kogito.explainability.service-urls"), response.body());
    }

    @Test
    void failsWhenTheDecisionServiceCannotBeReachedOrAnswersAnError() throws Exception {
        for (JsonNode result : new JsonNode[] { explain("http://localhost:1", "loans:approval"),
                explain("http://localhost:" + STUB_PORT, "loans:unknown") }) {
            assertEquals("FAILED", result.get("status").asText());
            assertTrue(result.get("statusDetails").isTextual());
            assertTrue(result.get("saliencies").isNull());
        }
    }
}
