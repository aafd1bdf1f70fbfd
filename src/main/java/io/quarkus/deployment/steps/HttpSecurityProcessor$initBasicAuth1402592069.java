/*
 * Runs the basic authentication step: it reads HttpBuildTimeConfig from Config and stores the
 * result of setupBasicAuth under proxykey43.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1402592069 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(_cont, new Object[2]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.HttpBuildTimeConfig;
        ret[0] = new HttpSecurityRecorder();
        // The stored value is whatever setupBasicAuth returns, and later tasks reach it only
        // through this key.
        _cont.putValue("proxykey43", ((HttpSecurityRecorder) ret[0]).setupBasicAuth(((HttpBuildTimeConfig) ret[1])));
    }
}
