/*
 * Sets up Vert.x through VertxCoreRecorder.configureVertx, using the Vert.x config, the NORMAL
 * launch mode, the shutdown context, an empty customizer list and the executor from
 * ThreadPoolSetup. It publishes three values: the Vert.x supplier as "proxykey59" and the main and
 * boss suppliers as "proxykey60" and "proxykey61". HTTP, Vert.x and synthetic-bean tasks read
 * these keys, so it must run before them.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$build_1776260624 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.build");

		deploy_0(context, new Object[4]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		slots[1] = io.quarkus.runtime.generated.Config.VertxConfiguration;

		// The customizer list stays empty; slots[3] is only an alias passed as the List argument.
		slots[2] = new java.util.ArrayList();

		slots[3] = slots[2];

		slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();

		Object vertxConfig = slots[1];
		Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object customizers = slots[3];
		// "proxykey54" is the executor put by ThreadPoolSetup.createExecutor, which therefore runs
		// first.
		Object executor = context.getValue("proxykey54");
		Object vertxSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).configureVertx(
				((io.quarkus.vertx.core.runtime.config.VertxConfiguration) vertxConfig),
				((io.quarkus.runtime.LaunchMode) launchMode),
				((io.quarkus.runtime.ShutdownContext) shutdownContext),
				((java.util.List) customizers),
				((java.util.concurrent.ExecutorService) executor));
		context.putValue("proxykey59", vertxSupplier);

		// mainSupplier and bossSupplier are called on the same recorder instance, only after
		// configureVertx has run on it.
		Object mainSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).mainSupplier();
		context.putValue("proxykey60", mainSupplier);

		Object bossSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).bossSupplier();
		context.putValue("proxykey61", bossSupplier);

	}
}
