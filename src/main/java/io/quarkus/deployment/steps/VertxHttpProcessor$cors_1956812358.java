/*
 * Builds the CORS handler from HttpConfiguration with CORSRecorder.corsHandler and stores it under
 * "proxykey30". finalizeRouter reads that key.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$cors_1956812358 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.cors");

		deploy_0(context, new Object[2]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		slots[1] = io.quarkus.runtime.generated.Config.HttpConfiguration;

		slots[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder();

		Object httpConfig = slots[1];
		Object corsHandler = ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) slots[0]).corsHandler(
				((io.quarkus.vertx.http.runtime.HttpConfiguration) httpConfig));
		// finalizeRouter wraps this handler in a SimpleFilter with priority 300.
		context.putValue("proxykey30", corsHandler);

	}
}
