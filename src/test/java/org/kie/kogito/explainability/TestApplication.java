/*
 * Tests start the application through start, which turns paired settings into system properties
 * before building it, and call it through send using one shared HttpClient.
 */
package org.kie.kogito.explainability;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import io.quarkus.runner.ApplicationImpl;
import io.quarkus.runtime.Application;

/** Starts the real application, with the given settings as system properties, and calls it over HTTP. */
final class TestApplication {
    /**
     * Read once at class load, so quarkus.http.port must already be a system property by then.
     */
    static final String URL = "http://localhost:" + System.getProperty("quarkus.http.port");
    static final HttpClient CLIENT = HttpClient.newHttpClient();

    static Application start(String... settings) {
        // Settings alternate name and value; an odd count throws on the missing value, and nothing
        // here clears them after the application stops.
        for (int i = 0; i < settings.length; i += 2) {
            System.setProperty(settings[i], settings[i + 1]);
        }
        Application application = new ApplicationImpl();
        application.start(new String[0]);
        return application;
    }

    static HttpResponse<String> send(String method, String path, String json, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(URL + path)).method(method,
                json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        // The builder's headers method rejects an empty array, hence the guard.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
