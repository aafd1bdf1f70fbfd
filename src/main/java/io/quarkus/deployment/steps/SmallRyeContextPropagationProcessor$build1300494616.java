/*
 * Sets up SmallRye context propagation at runtime from the executor stored under proxykey54 and
 * the ShutdownContext. Next it builds a managed executor over the same executor and publishes it
 * under proxykey57.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(_cont, new Object[1]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) ret[0]).configureRuntime(((java.util.concurrent.ExecutorService) _cont.getValue("proxykey54")), ((ShutdownContext) _cont.getValue("io.quarkus.runtime.ShutdownContext")));
        // This runs after configureRuntime, so the managed executor is created once the runtime
        // setup has used the same executor.
        _cont.putValue("proxykey57", ((SmallRyeContextPropagationRecorder) ret[0]).initializeManagedExecutor(((java.util.concurrent.ExecutorService) _cont.getValue("proxykey54"))));
    }
}
