/*
 * Starts the application through TestApplication and checks that an unknown path answers 404. It
 * then stops the application and expects the next request to fail with ConnectException, showing
 * that the port was closed.
 */
package org.kie.kogito.explainability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ConnectException;

import org.junit.jupiter.api.Test;

import io.quarkus.runtime.Application;

class ApplicationTest {

    @Test
    void startsServingAndClosesThePortOnStop() throws Exception {
        Application application = TestApplication.start();
        assertEquals(404, TestApplication.send("GET", "/nothing", null).statusCode());
        application.stop();
        assertThrows(ConnectException.class, () -> TestApplication.send("GET", "/nothing", null));
    }
}
