/*
 * Starts the application with CORS on, sends a preflight OPTIONS to /v1/explain with an Origin and
 * a requested POST, and checks that the answer echoes that origin and allows POST.
 */
package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import io.quarkus.runtime.Application;

class CorsTest {

    @Test
    void preflightIsAnsweredWhenCorsIsOn() throws Exception {
        Application application = TestApplication.start("quarkus.http.cors", "true");
        try {
            HttpResponse<String> response = TestApplication.send("OPTIONS", "/v1/explain", null,
                    "Origin", "http://example.org", "Access-Control-Request-Method", "POST");
            assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
            assertTrue(response.headers().firstValue("Access-Control-Allow-Methods").orElse("").contains("POST"));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the application
            // running.
            application.stop();
        }
    }
}
