/*
 * Starts the application in two phases over one shared StartupContext. The static initializer runs
 * the static-init tasks once, when the class loads. doStart stores the command-line arguments and
 * then runs the runtime tasks on that same context. Tasks pass results to each other through keyed
 * values on the context, so the order of the deploy calls matters; doStop closes the context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import org.jboss.logging.Logger;

public class ApplicationImpl extends Application {
    /**
     * Assigned in the static initializer only after the logging manager property is set and Config
     * is initialized.
     */
    static Logger LOG;
    /**
     * Holds the context built at class load. doStart and doStop both use it, so values stored by
     * static-init tasks remain visible to runtime tasks.
     */
    public static StartupContext STARTUP_CONTEXT;

    static {
        // Set before any logger is obtained, so java.util.logging picks up the JBoss log manager.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted(false);
        // Config must be ready before the tasks below, because several of them read Config fields.
        Config.ensureInitialized();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext context = new StartupContext();
        STARTUP_CONTEXT = context;
        // Runs in a fixed order: a task that reads a key from the context depends on an earlier
        // task having stored it, as with proxykey28 stored here and others read later.
        try {
            new SecurityProcessor$gatherSecurityChecks_364299317().deploy(context);
            new VertxCoreProcessor$ioThreadDetector1463825589().deploy(context);
            new HibernateValidatorProcessor$build_1580429587().deploy(context);
            new JacksonProcessor$jacksonSupport_1211452021().deploy(context);
            new HttpSecurityProcessor$setupAuthenticationMechanisms1859318413().deploy(context);
            new SmallRyeContextPropagationProcessor$buildStatic_2075339522().deploy(context);
            new StaticResourcesProcessor$staticInit_944216013().deploy(context);
            new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
            new ArcProcessor$generateResources_1025303321().deploy(context);
            new BlockingOperationControlBuildStep$blockingOP558072755().deploy(context);
            new ResteasyStandaloneBuildStep$staticInit_210558872().deploy(context);
        } catch (Throwable t) {
            ApplicationStateNotification.notifyStartupFailed(t);
            LOG.error("Failed to start application (with profile prod)", t);
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.mainStarted();
        StartupContext context = STARTUP_CONTEXT;
        // The arguments are stored before any runtime task runs, so tasks below can read them from
        // the context.
        context.setCommandLineArguments(args);
        try {
            // The first task that throws stops all the rest. For example, the thread factory task
            // runs before the event-loop count and basic auth tasks, and the runtime logging task
            // reads a key stored by an earlier task.
            new VertxCoreProcessor$createVertxThreadFactory1316932151().deploy(context);
            new VertxCoreProcessor$createVertxContextHandlers_2087535853().deploy(context);
            new ThreadPoolSetup$createExecutor_1937095500().deploy(context);
            new BannerProcessor$recordBanner_1279842229().deploy(context);
            new LoggingResourceProcessor$setupLoggingRuntimeInit1010435418().deploy(context);
            new SmallRyeContextPropagationProcessor$build1300494616().deploy(context);
            new VertxCoreProcessor$build_1776260624().deploy(context);
            new VertxCoreProcessor$eventLoopCount_1401946232().deploy(context);
            new HttpSecurityProcessor$initBasicAuth1402592069().deploy(context);
            new OidcBuildStep$setup_1706358451().deploy(context);
            new VertxProcessor$build609260703().deploy(context);
            new SyntheticBeansProcessor$initRuntime_975230615().deploy(context);
            new SmallRyeOpenApiProcessor$handler_1080445474().deploy(context);
            new StaticResourcesProcessor$runtimeInit1493424519().deploy(context);
            new VertxHttpProcessor$bodyHandler1204734842().deploy(context);
            new VertxHttpProcessor$cors_1956812358().deploy(context);
            new ResteasyStandaloneBuildStep$boot1173861480().deploy(context);
            new VertxHttpProcessor$initializeRouter_2005395277().deploy(context);
            new VertxHttpProcessor$finalizeRouter_617594651().deploy(context);
            new ShutdownListenerBuildStep$setupShutdown24485890().deploy(context);
            new VertxHttpProcessor$openSocket_2064782366().deploy(context);
            // Reached only when every task above returns normally.
            Timing.printStartupTime("explainability-service", "1.0.0-SNAPSHOT", "2.1.3.Final",
                    "cdi, hibernate-validator, oidc, resteasy, resteasy-jackson, security, smallrye-context-propagation, smallrye-health, smallrye-openapi, vertx",
                    "prod", false, false);
        } catch (Throwable t) {
            ApplicationStateNotification.notifyStartupFailed(t);
            LOG.error("Failed to start application (with profile prod)", t);
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        // Closes the shared context that both phases used.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "explainability-service";
    }
}
