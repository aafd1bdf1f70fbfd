/*
 * Starts static resource handling and stores the value returned by start under proxykey110 for
 * later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(_cont, new Object[1]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[0] = new StaticResourcesRecorder();
        // No context input is read here, so this task does not depend on any earlier key.
        _cont.putValue("proxykey110", ((StaticResourcesRecorder) ret[0]).start());
    }
}
