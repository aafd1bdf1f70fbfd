/*
 * Configures the Vert.x event-bus layer with VertxRecorder.configureVertx, passing the Vert.x
 * supplier, two empty maps (message-consumer configurations and codecs by class), the NORMAL
 * launch mode and the shutdown context. It then calls forceStart with the same supplier and stores
 * the result under "proxykey103". VertxCoreProcessor.build must run first so that "proxykey59" is
 * present.
 */
package io.quarkus.deployment.steps;

public class VertxProcessor$build609260703 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxProcessor.build");

		deploy_0(context, new Object[5]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		// Both maps stay empty; slots[2] and slots[4] only alias them for the call.
		slots[1] = new java.util.HashMap();

		slots[2] = slots[1];

		slots[3] = new java.util.HashMap();

		slots[4] = slots[3];

		slots[0] = new io.quarkus.vertx.runtime.VertxRecorder();

		Object vertxSupplier = context.getValue("proxykey59");
		Object messageConsumerConfigurations = slots[2];
		Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object codecByClass = slots[4];
		((io.quarkus.vertx.runtime.VertxRecorder) slots[0]).configureVertx(
				((java.util.function.Supplier) vertxSupplier),
				((java.util.Map) messageConsumerConfigurations),
				((io.quarkus.runtime.LaunchMode) launchMode),
				((io.quarkus.runtime.ShutdownContext) shutdownContext),
				((java.util.Map) codecByClass));

		// forceStart runs only after configureVertx has returned, on the same recorder instance.
		Object startVertxSupplier = context.getValue("proxykey59");
		Object started = ((io.quarkus.vertx.runtime.VertxRecorder) slots[0]).forceStart(
				((java.util.function.Supplier) startVertxSupplier));
		// Any task that reads "proxykey103" must run after this one.
		context.putValue("proxykey103", started);

	}
}
