/*
 * Creates the Vert.x thread factory through VertxCoreRecorder.createThreadFactory and stores it
 * under proxykey21. ApplicationImpl runs this task first among its runtime tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1316932151 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(_cont, new Object[1]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[0] = new VertxCoreRecorder();
        _cont.putValue("proxykey21", ((VertxCoreRecorder) ret[0]).createThreadFactory());
    }
}
