package io.quarkus.deployment.steps;

public class VertxHttpProcessor$initializeRouter_2005395277 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");

		// Slot use: 0 is the recorder. Each framework route then takes a route slot and its alias,
		// and each health route also takes a handler slot and its alias. The last four slots hold
		// the two main-router routes.
		deploy_0(context, new Object[31]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();

		Object vertxSupplier = context.getValue("proxykey59");
		Object recorder = slots[0];
		// initializeRouter is called twice with the same supplier, giving two routers under
		// separate keys.
		Object mainRouter = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).initializeRouter(
				((java.util.function.Supplier) vertxSupplier));
		context.putValue("proxykey118", mainRouter);

		Object frameworkVertxSupplier = context.getValue("proxykey59");
		Object frameworkRouter = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).initializeRouter(
				((java.util.function.Supplier) frameworkVertxSupplier));
		// Every framework route below looks up "proxykey119" again, so this put must come before
		// them.
		context.putValue("proxykey119", frameworkRouter);

		slots[1] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object openApiRoute = slots[1];
		// This path is registered on the framework router, not the main one.
		Object openApiPath = "/openapi";
		((io.quarkus.vertx.http.runtime.BasicRoute) openApiRoute).setPath(((String) openApiPath));
		slots[2] = openApiRoute;

		Object openApiRouter = context.getValue("proxykey119");
		Object openApiRouteFunction = slots[2];
		// The OpenAPI handler comes from an earlier task under "proxykey34". The health handlers
		// below are created here instead.
		Object openApiHandler = context.getValue("proxykey34");
		// Every framework route uses BLOCKING, and both main-router routes use NORMAL.
		Object openApiType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) openApiRouter),
				((java.util.function.Function) openApiRouteFunction),
				((io.vertx.core.Handler) openApiHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) openApiType));

		slots[3] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object healthRoute = slots[3];
		Object healthPath = "/health";
		((io.quarkus.vertx.http.runtime.BasicRoute) healthRoute).setPath(((String) healthPath));
		slots[4] = healthRoute;

		// slots[6] is an alias of this handler, and the alias is what gets passed to addRoute.
		slots[5] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
		slots[6] = slots[5];

		Object healthRouter = context.getValue("proxykey119");
		Object healthRouteFunction = slots[4];
		Object healthHandler = slots[6];
		Object healthType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) healthRouter),
				((java.util.function.Function) healthRouteFunction),
				((io.vertx.core.Handler) healthHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) healthType));

		slots[7] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object livenessRoute = slots[7];
		// Liveness, readiness, group, wellness and startup routes each repeat the same steps:
		// path, new SmallRye handler, BLOCKING route on the framework router.
		Object livenessPath = "/health/live";
		((io.quarkus.vertx.http.runtime.BasicRoute) livenessRoute).setPath(((String) livenessPath));
		slots[8] = livenessRoute;

		slots[9] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
		slots[10] = slots[9];

		Object livenessRouter = context.getValue("proxykey119");
		Object livenessRouteFunction = slots[8];
		Object livenessHandler = slots[10];
		Object livenessType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) livenessRouter),
				((java.util.function.Function) livenessRouteFunction),
				((io.vertx.core.Handler) livenessHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) livenessType));

		slots[11] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object readinessRoute = slots[11];
		// The readiness route follows the same BLOCKING pattern on the framework router.
		Object readinessPath = "/health/ready";
		((io.quarkus.vertx.http.runtime.BasicRoute) readinessRoute).setPath(((String) readinessPath));
		slots[12] = readinessRoute;

		slots[13] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
		slots[14] = slots[13];

		Object readinessRouter = context.getValue("proxykey119");
		Object readinessRouteFunction = slots[12];
		Object readinessHandler = slots[14];
		Object readinessType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) readinessRouter),
				((java.util.function.Function) readinessRouteFunction),
				((io.vertx.core.Handler) readinessHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) readinessType));

		slots[15] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object groupRoute = slots[15];
		// This is a fixed path; no group name is added here.
		Object groupPath = "/health/group";
		((io.quarkus.vertx.http.runtime.BasicRoute) groupRoute).setPath(((String) groupPath));
		slots[16] = groupRoute;

		slots[17] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
		slots[18] = slots[17];

		Object groupRouter = context.getValue("proxykey119");
		Object groupRouteFunction = slots[16];
		Object groupHandler = slots[18];
		Object groupType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) groupRouter),
				((java.util.function.Function) groupRouteFunction),
				((io.vertx.core.Handler) groupHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) groupType));

		slots[19] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object wellnessRoute = slots[19];
		// The wellness route is also BLOCKING on the framework router.
		Object wellnessPath = "/health/well";
		((io.quarkus.vertx.http.runtime.BasicRoute) wellnessRoute).setPath(((String) wellnessPath));
		slots[20] = wellnessRoute;

		slots[21] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
		slots[22] = slots[21];

		Object wellnessRouter = context.getValue("proxykey119");
		Object wellnessRouteFunction = slots[20];
		Object wellnessHandler = slots[22];
		Object wellnessType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) wellnessRouter),
				((java.util.function.Function) wellnessRouteFunction),
				((io.vertx.core.Handler) wellnessHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) wellnessType));

		slots[23] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object startupRoute = slots[23];
		// This is the last of the six health routes registered on the framework router.
		Object startupPath = "/health/started";
		((io.quarkus.vertx.http.runtime.BasicRoute) startupRoute).setPath(((String) startupPath));
		slots[24] = startupRoute;

		slots[25] = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
		slots[26] = slots[25];

		Object startupRouter = context.getValue("proxykey119");
		Object startupRouteFunction = slots[24];
		Object startupHandler = slots[26];
		Object startupType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) startupRouter),
				((java.util.function.Function) startupRouteFunction),
				((io.vertx.core.Handler) startupHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) startupType));

		slots[27] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object rootRoute = slots[27];
		Object rootPath = "/";
		((io.quarkus.vertx.http.runtime.BasicRoute) rootRoute).setPath(((String) rootPath));
		// Only the two main-router routes set an order; the framework routes leave it at the
		// BasicRoute default.
		Object rootOrder = 10001;
		((io.quarkus.vertx.http.runtime.BasicRoute) rootRoute).setOrder(((Integer) rootOrder));
		slots[28] = rootRoute;

		Object rootRouter = context.getValue("proxykey118");
		Object rootRouteFunction = slots[28];
		// The root and wildcard routes share the handler stored under "proxykey116" and are both
		// NORMAL.
		Object rootHandler = context.getValue("proxykey116");
		Object rootType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) rootRouter),
				((java.util.function.Function) rootRouteFunction),
				((io.vertx.core.Handler) rootHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) rootType));

		slots[29] = new io.quarkus.vertx.http.runtime.BasicRoute();

		Object wildcardRoute = slots[29];
		Object wildcardPath = "/*";
		((io.quarkus.vertx.http.runtime.BasicRoute) wildcardRoute).setPath(((String) wildcardPath));
		Object wildcardOrder = 10001;
		((io.quarkus.vertx.http.runtime.BasicRoute) wildcardRoute).setOrder(((Integer) wildcardOrder));
		slots[30] = wildcardRoute;

		Object wildcardRouter = context.getValue("proxykey118");
		Object wildcardRouteFunction = slots[30];
		Object wildcardHandler = context.getValue("proxykey116");
		Object wildcardType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
		((io.quarkus.vertx.http.runtime.VertxHttpRecorder) recorder).addRoute(
				((io.quarkus.runtime.RuntimeValue) wildcardRouter),
				((java.util.function.Function) wildcardRouteFunction),
				((io.vertx.core.Handler) wildcardHandler),
				((io.quarkus.vertx.http.runtime.HandlerType) wildcardType));

	}
}
