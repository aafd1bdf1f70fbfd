/*
 * Creates the OpenAPI handler from the OpenAPI runtime configuration and the HTTP configuration.
 * It stores the result under proxykey34 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

public class SmallRyeOpenApiProcessor$handler_1080445474 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(_cont, new Object[3]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.OpenApiRuntimeConfig;
        ret[2] = Config.HttpConfiguration;
        ret[0] = new OpenApiRecorder();
        // The two configuration arguments must be in this order, matching the parameters of
        // handler.
        _cont.putValue("proxykey34", ((OpenApiRecorder) ret[0]).handler(((io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig) ret[1]), ((io.quarkus.vertx.http.runtime.HttpConfiguration) ret[2])));
    }
}
