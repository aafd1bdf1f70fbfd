/*
 * Computes the event loop thread count from VertxConfiguration and stores the result under
 * proxykey24 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount_1401946232 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(_cont, new Object[2]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.VertxConfiguration;
        ret[0] = new VertxCoreRecorder();
        // Uses a fresh VertxCoreRecorder rather than the one from the thread factory task. The two
        // tasks share nothing except values on the context.
        _cont.putValue("proxykey24", ((VertxCoreRecorder) ret[0]).calculateEventLoopThreads(((VertxConfiguration) ret[1])));
    }
}
