/*
 * Replays one recorded start-up step. It takes a new HttpSecurityRecorder and the
 * HttpBuildTimeConfig root from Config, then stores three results in the StartupContext: the
 * authentication handler, the permission-check handler and the result of initPermissions, under
 * keys that later steps read. deploy names the step, then hands deploy_0 a three-slot array for
 * the recorder, the config and the policy map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1859318413 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(_cont, new Object[3]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[0] = new HttpSecurityRecorder();
        ret[1] = Config.HttpBuildTimeConfig;
        // Passes the build-time auth.proactive flag to the recorder when building the
        // authentication handler.
        _cont.putValue("proxykey47", ((HttpSecurityRecorder) ret[0]).authenticationMechanismHandler(((HttpBuildTimeConfig) ret[1]).auth.proactive));
        _cont.putValue("proxykey50", ((HttpSecurityRecorder) ret[0]).permissionCheckHandler());
        // Maps the policy names deny, permit and authenticated to suppliers of one policy instance
        // each; initPermissions receives this map together with the build-time config.
        ret[2] = new java.util.HashMap();
        ((Map) ret[2]).put("deny", new SupplierImpl<>(new DenySecurityPolicy()));
        ((Map) ret[2]).put("permit", new SupplierImpl<>(new PermitSecurityPolicy()));
        ((Map) ret[2]).put("authenticated", new SupplierImpl<>(new AuthenticatedHttpSecurityPolicy()));
        _cont.putValue("proxykey52", ((HttpSecurityRecorder) ret[0]).initPermissions(((HttpBuildTimeConfig) ret[1]), ((Map) ret[2])));
    }
}
