/*
 * Starts the application once with default settings and checks that every health path answers 200
 * UP. It then runs each registered shutdown listener's pre-shutdown step and expects readiness to
 * answer 503 with the Graceful Shutdown check DOWN. That step is not undone before the application
 * stops.
 */
package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.runtime.Application;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

class HealthTest {
    static Application application;

    @BeforeAll
    static void start() {
        application = TestApplication.start();
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void healthAnswersUpAndReadinessGoesDownOnShutdown() throws Exception {
        for (String path : List.of("", "/live", "/ready", "/group", "/well", "/started")) {
            HttpResponse<String> response = TestApplication.send("GET", "/q/health" + path, null);
            assertEquals(200, response.statusCode(), path);
            // Whitespace is stripped so the prefix check does not depend on how the JSON is laid
            // out.
            assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"UP\",\"checks\":["), path);
        }
        assertTrue(TestApplication.send("GET", "/q/health/ready", null).body().contains("\"Graceful Shutdown\""));

        Field listeners = ShutdownRecorder.class.getDeclaredField("shutdownListeners");
        listeners.setAccessible(true);
        // The listener list is a private static field, read by reflection; each listener gets an
        // empty callback.
        for (ShutdownListener listener : (List<ShutdownListener>) listeners.get(null)) {
            listener.preShutdown(() -> {
            });
        }
        HttpResponse<String> ready = TestApplication.send("GET", "/q/health/ready", null);
        assertEquals(503, ready.statusCode());
        // With whitespace stripped, the check's name reads GracefulShutdown.
        assertTrue(ready.body().replaceAll("\\s", "")
                .contains("{\"name\":\"GracefulShutdown\",\"status\":\"DOWN\"}"), ready.body());
    }
}
