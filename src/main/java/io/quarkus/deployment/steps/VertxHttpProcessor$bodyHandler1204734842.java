/*
 * Creates the HTTP body handler from HttpConfiguration through VertxHttpRecorder.createBodyHandler
 * and stores it in the StartupContext under "proxykey41" for later tasks.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$bodyHandler1204734842 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");

		deploy_0(context, new Object[2]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		slots[1] = io.quarkus.runtime.generated.Config.HttpConfiguration;

		slots[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();

		Object httpConfig = slots[1];
		Object bodyHandler = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) slots[0]).createBodyHandler(
				((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfig));
		// Any task that reads "proxykey41" must run after this one.
		context.putValue("proxykey41", bodyHandler);

	}
}
