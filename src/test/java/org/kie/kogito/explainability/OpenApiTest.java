/*
 * Fetches the OpenAPI document from a freshly started application, once in its default YAML form
 * and once with format=json. In each syntax it checks that the document declares version 3.0.3 and
 * lists /v1/explain. The application is stopped in finally even if an assertion fails.
 */
package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import io.quarkus.runtime.Application;

class OpenApiTest {

    @Test
    void servesTheDocumentAsYamlAndJson() throws Exception {
        Application application = TestApplication.start();
        try {
            HttpResponse<String> yaml = TestApplication.send("GET", "/q/openapi", null);
            assertEquals(200, yaml.statusCode());
            assertTrue(yaml.body().contains("openapi: 3.0.3") && yaml.body().contains("/v1/explain:"), yaml.body());
            HttpResponse<String> json = TestApplication.send("GET", "/q/openapi?format=json", null);
            assertEquals(200, json.statusCode());
            assertTrue(json.body().contains("\"openapi\" : \"3.0.3\"") && json.body().contains("\"/v1/explain\""),
                    json.body());
        } finally {
            application.stop();
        }
    }
}
