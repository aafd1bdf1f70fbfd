/*
 * Finishes HTTP routing. It makes a graceful-shutdown handler, mounts the framework router on the
 * main router under "/q/", and builds a list of three prioritised filters: CORS, authentication
 * and permission check. It then calls VertxHttpRecorder.finalizeRouter with the beans, routers,
 * config, executor and Vert.x supplier. It depends on initializeRouter ("proxykey118",
 * "proxykey119"), the CORS step ("proxykey30"), VertxCoreProcessor.build ("proxykey59") and
 * ThreadPoolSetup ("proxykey54"), so those must run first.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$finalizeRouter_617594651 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");

		// Slot use: 0 is the recorder, 1 to 6 are the filters and their aliases, 7 and 8 are the
		// filter list, and 9 to 12 are the config objects and an empty Optional.
		deploy_0(context, new Object[13]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();

		Object recorder = slots[0];
		// The handler is put under "proxykey121" and read back below, so it must be created before
		// the finalizeRouter call.
		Object shutdownHandler = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).createGracefulShutdownHandler();
		context.putValue("proxykey121", shutdownHandler);

		// "proxykey118" is the main router and "proxykey119" the framework router, both put by
		// initializeRouter.
		Object mainRouter = context.getValue("proxykey118");
		Object frameworkRouter = context.getValue("proxykey119");
		Object frameworkPath = "/q/";
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).mountFrameworkRouter(
				((io.quarkus.runtime.RuntimeValue) mainRouter),
				((io.quarkus.runtime.RuntimeValue) frameworkRouter),
				((String) frameworkPath));

		// The initial capacity of 3 matches the three filters added below.
		slots[7] = new java.util.ArrayList(3);

		slots[1] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();

		Object corsFilter = slots[1];
		Object corsHandler = context.getValue("proxykey30");
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) corsFilter)
				.setHandler(((io.vertx.core.Handler) corsHandler));
		// Each filter carries its own priority: CORS 300, authentication 200, permission check
		// 100. The list also holds them in that order.
		Object corsPriority = 300;
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) corsFilter)
				.setPriority(((Integer) corsPriority));
		slots[2] = corsFilter;

		slots[3] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();

		Object authenticationFilter = slots[3];
		// The authentication handler ("proxykey47") and permission-check handler ("proxykey50")
		// must already be in the context.
		Object authenticationHandler = context.getValue("proxykey47");
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) authenticationFilter)
				.setHandler(((io.vertx.core.Handler) authenticationHandler));
		Object authenticationPriority = 200;
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) authenticationFilter)
				.setPriority(((Integer) authenticationPriority));
		slots[4] = authenticationFilter;

		slots[5] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();

		Object permissionCheckFilter = slots[5];
		Object permissionCheckHandler = context.getValue("proxykey50");
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) permissionCheckFilter)
				.setHandler(((io.vertx.core.Handler) permissionCheckHandler));
		Object permissionCheckPriority = 100;
		((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) permissionCheckFilter)
				.setPriority(((Integer) permissionCheckPriority));
		slots[6] = permissionCheckFilter;

		((java.util.Collection) slots[7]).add(slots[2]);
		((java.util.Collection) slots[7]).add(slots[4]);
		((java.util.Collection) slots[7]).add(slots[6]);

		slots[8] = slots[7];

		slots[9] = io.quarkus.runtime.generated.Config.LiveReloadConfig;

		// An empty Optional is passed in the main-router parameter position.
		slots[10] = java.util.Optional.empty();

		slots[11] = io.quarkus.runtime.generated.Config.HttpConfiguration;

		slots[12] = io.quarkus.runtime.generated.Config.ShutdownConfig;

		Object beanContainer = context.getValue("proxykey107");
		Object defaultRouteHandler = context.getValue("proxykey110");
		Object filterList = slots[8];
		Object vertxSupplier = context.getValue("proxykey59");
		Object liveReloadConfig = slots[9];
		Object mainRouterOptional = slots[10];
		// The same main router ("proxykey118") is passed again as a RuntimeValue after the
		// Optional argument.
		Object httpRouter = context.getValue("proxykey118");
		Object rootPath = "/";
		Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
		// requireBodyHandler is false, and the following argument is a literal null.
		Object requireBodyHandler = false;
		Object httpConfig = slots[11];
		Object gracefulShutdownFilter = context.getValue("proxykey121");
		Object shutdownConfig = slots[12];
		// The same executor used to set up Vert.x is passed to finalizeRouter.
		Object executor = context.getValue("proxykey54");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).finalizeRouter(
				((io.quarkus.arc.runtime.BeanContainer) beanContainer),
				((java.util.function.Consumer) defaultRouteHandler),
				((java.util.List) filterList),
				((java.util.function.Supplier) vertxSupplier),
				((io.quarkus.runtime.LiveReloadConfig) liveReloadConfig),
				((java.util.Optional) mainRouterOptional),
				((io.quarkus.runtime.RuntimeValue) httpRouter),
				((String) rootPath),
				((io.quarkus.runtime.LaunchMode) launchMode),
				((Boolean) requireBodyHandler),
				null,
				((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfig),
				((io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) gracefulShutdownFilter),
				((io.quarkus.runtime.shutdown.ShutdownConfig) shutdownConfig),
				((java.util.concurrent.Executor) executor));

	}
}
