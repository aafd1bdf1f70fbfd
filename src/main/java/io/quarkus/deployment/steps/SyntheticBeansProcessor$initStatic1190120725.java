/*
 * Does the static-init counterpart of the runtime supplier-bean step: it reads two suppliers from
 * the StartupContext, maps them to bean keys and passes the map to
 * ArcRecorder.initStaticSupplierBeans. The tasks that put "proxykey69" and "proxykey28" must run
 * before this one.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");

		deploy_0(context, new Object[3]);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {

		// One HashMap collects both entries, and their keys differ, so neither is replaced.
		slots[1] = new java.util.HashMap();

		Object jacksonBeans = slots[1];
		Object jacksonSupplier = context.getValue("proxykey69");
		((java.util.Map) jacksonBeans).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
				jacksonSupplier);

		Object resteasyBeans = slots[1];
		Object resteasySupplier = context.getValue("proxykey28");
		((java.util.Map) resteasyBeans).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
				resteasySupplier);

		// The alias in slots[2] is the same filled map, so the recorder sees both suppliers.
		slots[2] = slots[1];

		slots[0] = new io.quarkus.arc.runtime.ArcRecorder();

		Object beans = slots[2];
		((io.quarkus.arc.runtime.ArcRecorder) slots[0]).initStaticSupplierBeans(((java.util.Map) beans));

	}
}
