/*
 * Gathers values that earlier startup tasks stored in the shared StartupContext and gives them to
 * ArcRecorder.initRuntimeSupplierBeans, keyed by bean identifier strings. deploy records the step
 * name and then runs deploy_0 with a three-entry scratch array. The values under "proxykey59",
 * "proxykey60" and "proxykey61" are put by VertxCoreProcessor.build, so that task must run first.
 * The remaining keys are read the same way and must also be put before this task runs.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initRuntime_975230615 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");

		// Slot use: 0 holds the recorder, 1 the map being filled, and 2 the same map when it is
		// passed to the recorder.
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		// All seven entries go into this one HashMap, and each key is distinct, so no entry
		// overwrites another.
		slots[1] = new java.util.HashMap();

		Object bossGroupBeans = slots[1];
		// The boss and main EventLoopGroup suppliers are stored under different hash-suffixed
		// keys, so the two groups stay separate beans.
		Object bossGroupSupplier = context.getValue("proxykey61");
		((java.util.Map) bossGroupBeans).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
				bossGroupSupplier);

		Object vertxBeans = slots[1];
		Object vertxSupplier = context.getValue("proxykey59");
		((java.util.Map) vertxBeans).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertxSupplier);

		Object executorBeans = slots[1];
		Object executorSupplier = context.getValue("proxykey57");
		((java.util.Map) executorBeans).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
				executorSupplier);

		Object basicAuthBeans = slots[1];
		Object basicAuthSupplier = context.getValue("proxykey43");
		((java.util.Map) basicAuthBeans).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
				basicAuthSupplier);

		Object argsBeans = slots[1];
		// The raw command-line arguments come straight from a fixed StartupContext key rather than
		// a proxy key, and are stored under an Object-typed bean key.
		Object rawArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
		((java.util.Map) argsBeans).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", rawArgs);

		Object mainGroupBeans = slots[1];
		Object mainGroupSupplier = context.getValue("proxykey60");
		((java.util.Map) mainGroupBeans).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
				mainGroupSupplier);

		Object tenantConfigBeans = slots[1];
		Object tenantConfigSupplier = context.getValue("proxykey64");
		((java.util.Map) tenantConfigBeans).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
				tenantConfigSupplier);

		// slots[2] points to the same map object as slots[1], so the recorder sees every put made
		// above.
		slots[2] = slots[1];

		// The recorder receives the map only after all puts, so every entry is present when
		// initRuntimeSupplierBeans reads it.
		slots[0] = new io.quarkus.arc.runtime.ArcRecorder();

		Object beans = slots[2];
		((io.quarkus.arc.runtime.ArcRecorder) slots[0]).initRuntimeSupplierBeans(((java.util.Map) beans));

	}
}
