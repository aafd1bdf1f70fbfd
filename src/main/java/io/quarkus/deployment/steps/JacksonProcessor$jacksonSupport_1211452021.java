/*
 * Runs the Jackson support step. It hands JacksonBuildTimeConfig to a new JacksonRecorder and
 * stores the returned config support under proxykey69 on the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class JacksonProcessor$jacksonSupport_1211452021 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(_cont, new Object[2]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.JacksonBuildTimeConfig;
        ret[0] = new JacksonRecorder();
        // Tasks that read proxykey69 must run after this one, since the value exists only once
        // this call returns.
        _cont.putValue("proxykey69", ((JacksonRecorder) ret[0]).jacksonConfigSupport(((JacksonBuildTimeConfig) ret[1])));
    }
}
