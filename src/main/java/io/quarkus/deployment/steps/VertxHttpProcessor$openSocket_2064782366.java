/*
 * Starts the HTTP server through VertxHttpRecorder.startServer, using the Vert.x supplier, the
 * shutdown context, the build-time and runtime HTTP config, the NORMAL launch mode and an
 * I/O-thread supplier. The Vert.x supplier under "proxykey59" and the value under "proxykey24"
 * must already be in the context. The call is wrapped so that any Throwable leaves deploy_0
 * without a throws clause.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$openSocket_2064782366 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");

		deploy_0(context, new Object[5]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
		// The try covers all setup as well as startServer, so a failure anywhere in deploy_0 goes
		// through the catch.
		try {

			slots[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;

			slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration;

			// The WebSocket sub-protocol list stays empty; slots[4] only aliases it.
			slots[3] = new java.util.ArrayList();

			slots[4] = slots[3];

			slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();

			Object vertxSupplier = context.getValue("proxykey59");
			Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
			Object buildTimeConfig = slots[1];
			Object httpConfig = slots[2];
			Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
			// startVirtual is false and startSocket is true. auxiliaryApplication below is also
			// false.
			Object startVirtual = false;
			Object startSocket = true;
			// The I/O-thread supplier comes from an earlier task under "proxykey24".
			Object ioThreads = context.getValue("proxykey24");
			Object websocketSubProtocols = slots[4];
			Object auxiliaryApplication = false;
			((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).startServer(
					((java.util.function.Supplier) vertxSupplier),
					((io.quarkus.runtime.ShutdownContext) shutdownContext),
					((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) buildTimeConfig),
					((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfig),
					((io.quarkus.runtime.LaunchMode) launchMode),
					((Boolean) startVirtual),
					((Boolean) startSocket),
					((java.util.function.Supplier) ioThreads),
					((java.util.List) websocketSubProtocols),
					((Boolean) auxiliaryApplication));

		} catch (Throwable undeclared) {
			// The throwable is rethrown as is, checked ones included, without being wrapped in
			// another exception.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows any throwable, including checked ones, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
