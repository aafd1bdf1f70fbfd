/*
 * Builds the application executor through ExecutorRecorder.setupRunTime from the thread-pool
 * config, the shutdown context, a thread factory and a context handler, and publishes it under
 * "proxykey54". VertxCoreProcessor.build and VertxHttpProcessor.finalizeRouter both read that key,
 * so this task has to run before either of them.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor_1937095500 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");

		deploy_0(context, new Object[2]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		slots[1] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;

		slots[0] = new io.quarkus.runtime.ExecutorRecorder();

		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object threadPoolConfig = slots[1];
		// The launch mode is fixed to NORMAL here, not read from configuration.
		Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
		// The thread factory and context handler come from earlier tasks through the keys
		// "proxykey21" and "proxykey45".
		Object threadFactory = context.getValue("proxykey21");
		Object contextHandler = context.getValue("proxykey45");
		Object executor = ((io.quarkus.runtime.ExecutorRecorder) slots[0]).setupRunTime(
				((io.quarkus.runtime.ShutdownContext) shutdownContext), ((io.quarkus.runtime.ThreadPoolConfig) threadPoolConfig),
				((io.quarkus.runtime.LaunchMode) launchMode), ((java.util.concurrent.ThreadFactory) threadFactory),
				((org.jboss.threads.ContextHandler) contextHandler));
		// Later tasks cast this value to ExecutorService or Executor, so what setupRunTime returns
		// must fit both types.
		context.putValue("proxykey54", executor);

	}
}
