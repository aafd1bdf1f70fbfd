/*
 * Builds the RESTEasy request handler for Vert.x at startup and then starts RESTEasy. The handler
 * is made from the HTTP configuration, a new ResteasyVertxConfig and three values that earlier
 * tasks stored in the StartupContext. It is published under proxykey116 so later tasks can read
 * it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        // The four-slot array holds each intermediate value for deploy_0, so its size must cover
        // the highest index used there, which is 3.
        deploy_0(_cont, new Object[4]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.HttpConfiguration;
        ret[2] = new ResteasyVertxConfig();
        ret[3] = ((ResteasyVertxConfig) ret[2]);
        ((ResteasyVertxConfig) ret[3]).responseBufferSize = ((Integer) 8191);
        ret[0] = new ResteasyStandaloneRecorder();
        // proxykey59, proxykey107 and proxykey54 are read but never written in this task, so
        // whatever stores them must run first. The recorder's start call comes after the handler
        // is stored.
        _cont.putValue("proxykey116", ((ResteasyStandaloneRecorder) ret[0]).vertxRequestHandler(((java.util.function.Supplier) _cont.getValue("proxykey59")), ((io.quarkus.arc.runtime.BeanContainer) _cont.getValue("proxykey107")), ((java.util.concurrent.Executor) _cont.getValue("proxykey54")), ((HttpConfiguration) ret[1]), ((ResteasyVertxConfig) ret[3])));
        ((ResteasyStandaloneRecorder) ret[0]).start(((ShutdownContext) _cont.getValue("io.quarkus.runtime.ShutdownContext")), ((Boolean) false));
    }
}
