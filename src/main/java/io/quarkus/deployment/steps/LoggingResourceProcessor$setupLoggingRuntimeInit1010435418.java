/*
 * Initializes logging at runtime. It passes three configs, three empty lists and a value read from
 * the context to LoggingSetupRecorder.initializeLogging, and stores nothing back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1010435418 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(_cont, new Object[7]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[1] = Config.LogConfig;
        ret[2] = Config.LogBuildTimeConfig;
        ret[3] = Config.ConsoleRuntimeConfig;
        // The three lists are new and empty, so initializeLogging receives no entries in any of
        // them.
        ret[4] = new java.util.ArrayList();
        ret[5] = new java.util.ArrayList();
        ret[6] = new java.util.ArrayList();
        // The RuntimeValue passed next comes from proxykey32 on the shared context, so the task
        // that stores it must already have run. The launch mode is fixed to NORMAL by parsing the
        // enum name.
        ret[0] = new LoggingSetupRecorder();
        ((LoggingSetupRecorder) ret[0]).initializeLogging(((LogConfig) ret[1]), ((LogBuildTimeConfig) ret[2]), ((ConsoleRuntimeConfig) ret[3]), ((List) ret[4]), ((List) ret[5]), ((List) ret[6]), ((RuntimeValue) _cont.getValue("proxykey32")), LaunchMode.valueOf("NORMAL"));
    }
}
