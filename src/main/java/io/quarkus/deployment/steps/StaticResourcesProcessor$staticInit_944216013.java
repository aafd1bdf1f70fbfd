/*
 * Runs the static resources static-init step by calling staticInit with a new set, and stores
 * nothing on the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Set;

public class StaticResourcesProcessor$staticInit_944216013 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        deploy_0(_cont, new Object[2]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        // An empty HashSet, so staticInit gets no entries.
        ret[1] = new java.util.HashSet();
        ret[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder) ret[0]).staticInit(((Set) ret[1]));
    }
}
