/*
 * Runs the context propagation static-init step by calling configureStaticInit on a new recorder.
 * It neither reads nor stores context values.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic_2075339522 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(_cont, new Object[3]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        // Both lists are new and empty, so configureStaticInit receives no entries in either.
        ret[1] = new java.util.ArrayList();
        ret[2] = new java.util.ArrayList();
        ret[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) ret[0]).configureStaticInit(((List) ret[1]), ((List) ret[2]));
    }
}
