/*
 * Runs the OIDC setup step. It passes OidcConfig, TlsConfig and a Supplier read from proxykey59 to
 * OidcRecorder.setup, then stores the result under proxykey64.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

public class OidcBuildStep$setup_1706358451 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(_cont, new Object[3]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.OidcConfig;
        ret[2] = Config.TlsConfig;
        ret[0] = new OidcRecorder();
        // Casts the proxykey59 value to Supplier, so a non-null value stored there must be a
        // Supplier or this throws ClassCastException.
        _cont.putValue("proxykey64", ((OidcRecorder) ret[0]).setup(((OidcConfig) ret[1]), ((java.util.function.Supplier) _cont.getValue("proxykey59")), ((TlsConfig) ret[2])));
    }
}
