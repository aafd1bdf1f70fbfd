/*
 * Registers the shutdown listeners with a ShutdownRecorder together with the shutdown
 * configuration. The list holds a new ShutdownReadinessListener followed by the listener that an
 * earlier task stored under proxykey121.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.Collection;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(_cont, new Object[6]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        // The capacity of 2 matches the two listeners added next, and the list keeps them in the
        // order they are added.
        ret[3] = new java.util.ArrayList(2);
        ret[1] = new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener();
        ret[2] = ((io.quarkus.smallrye.health.runtime.ShutdownReadinessListener) ret[1]);
        ((Collection) ret[3]).add(ret[2]);
        ((Collection) ret[3]).add(_cont.getValue("proxykey121"));
        // ret[3] and ret[4] both refer to the same list, which is only cast here to the listener
        // type that setListeners expects.
        ret[4] = ((java.util.List<io.quarkus.runtime.shutdown.ShutdownListener>) ret[3]);
        ret[5] = Config.ShutdownConfig;
        ret[0] = new ShutdownRecorder();
        ((ShutdownRecorder) ret[0]).setListeners(((java.util.List<io.quarkus.runtime.shutdown.ShutdownListener>) ret[4]), ((io.quarkus.runtime.shutdown.ShutdownConfig) ret[5]));
    }
}
