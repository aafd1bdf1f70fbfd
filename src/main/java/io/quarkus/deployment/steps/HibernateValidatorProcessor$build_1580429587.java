/*
 * Runs the Hibernate Validator static-init step. It builds a HibernateValidatorRecorder and stores
 * two results on the shared context: the ResteasyConfigSupport supplier under proxykey28, and the
 * result of initializeValidatorFactory under proxykey88. Later tasks read them from there.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Set;

public class HibernateValidatorProcessor$build_1580429587 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("HibernateValidatorProcessor.build");
        // Five slots: the recorder, two empty sets and two config objects.
        deploy_0(_cont, new Object[5]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        ret[0] = new HibernateValidatorRecorder();
        _cont.putValue("proxykey28", ((HibernateValidatorRecorder) ret[0]).resteasyConfigSupportSupplier(((Boolean) true)));
        ret[1] = new java.util.HashSet();
        ret[2] = new java.util.HashSet();
        ret[3] = Config.LocalesBuildTimeConfig;
        ret[4] = Config.HibernateValidatorBuildTimeConfig;
        // Passes both sets empty and both flags as false. The ShutdownContext is read from the
        // startup context under its fully qualified class name.
        _cont.putValue("proxykey88", ((HibernateValidatorRecorder) ret[0]).initializeValidatorFactory(((Set) ret[1]), ((Set) ret[2]), ((Boolean) false), ((Boolean) false), ((ShutdownContext) _cont.getValue("io.quarkus.runtime.ShutdownContext")), ((LocalesBuildTimeConfig) ret[3]), ((HibernateValidatorBuildTimeConfig) ret[4])));
    }
}
