/*
 * Builds a table of security checks, keyed by interceptor class, method name and parameter types,
 * and finishes it with create. One SecurityCheckRecorder first makes eight checks: two each of
 * rolesAllowed, permitAll, authenticated and denyAll. Each check is stored in the StartupContext
 * under its own key. Next a builder is stored under proxykey100, and each addMethod call reads the
 * builder and one check back by key. The ordering is strict: every check and the builder must be
 * in the context before the addMethod that reads them, and every addMethod must precede create.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext _cont) {
        _cont.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // The eleven slots are index 0 for the recorder, 1 and 2 for the role arrays and 3 to 10
        // for the parameter-type arrays.
        deploy_0(_cont, new Object[11]);
    }

    public void deploy_0(StartupContext _cont, Object[] ret) {
        // rolesAllowed takes a String array, so each call gets its own one-element array.
        ret[1] = new String[1];
        ((String[]) ret[1])[0] = ((String) "");
        ret[0] = new SecurityCheckRecorder();
        // Keys 91 to 98 pair up as 91 and 92 for rolesAllowed, 93 and 94 for permitAll, 95 and 96
        // for authenticated, and 97 and 98 for denyAll. Within each pair, the first check goes to
        // a constructor entry and the second to an intercept entry.
        _cont.putValue("proxykey91", ((SecurityCheckRecorder) ret[0]).rolesAllowed(((String[]) ret[1])));
        ret[2] = new String[1];
        ((String[]) ret[2])[0] = ((String) "");
        _cont.putValue("proxykey92", ((SecurityCheckRecorder) ret[0]).rolesAllowed(((String[]) ret[2])));
        _cont.putValue("proxykey93", ((SecurityCheckRecorder) ret[0]).permitAll());
        _cont.putValue("proxykey94", ((SecurityCheckRecorder) ret[0]).permitAll());
        _cont.putValue("proxykey95", ((SecurityCheckRecorder) ret[0]).authenticated());
        _cont.putValue("proxykey96", ((SecurityCheckRecorder) ret[0]).authenticated());
        _cont.putValue("proxykey97", ((SecurityCheckRecorder) ret[0]).denyAll());
        _cont.putValue("proxykey98", ((SecurityCheckRecorder) ret[0]).denyAll());
        // The builder itself is held only in the context, so later steps must get it back through
        // proxykey100.
        _cont.putValue("proxykey100", ((SecurityCheckRecorder) ret[0]).newBuilder());
        // An empty parameter-type array matches the no-argument constructor named "<init>".
        ret[3] = new String[0];
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor"), ((java.lang.String) "<init>"), ((java.lang.String[]) ret[3]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey91")));
        // A single parameter type selects the intercept method that takes an InvocationContext.
        ret[4] = new String[1];
        ((String[]) ret[4])[0] = ((String) "javax.interceptor.InvocationContext");
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor"), ((java.lang.String) "intercept"), ((java.lang.String[]) ret[4]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey92")));
        // DenyAllInterceptor's two entries use checks 97 and 98, so its keys do not follow its
        // position in this sequence.
        ret[5] = new String[0];
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.DenyAllInterceptor"), ((java.lang.String) "<init>"), ((java.lang.String[]) ret[5]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey97")));
        ret[6] = new String[1];
        ((String[]) ret[6])[0] = ((String) "javax.interceptor.InvocationContext");
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.DenyAllInterceptor"), ((java.lang.String) "intercept"), ((java.lang.String[]) ret[6]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey98")));
        // PermitAllInterceptor gets checks 93 and 94.
        ret[7] = new String[0];
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.PermitAllInterceptor"), ((java.lang.String) "<init>"), ((java.lang.String[]) ret[7]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey93")));
        ret[8] = new String[1];
        ((String[]) ret[8])[0] = ((String) "javax.interceptor.InvocationContext");
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.PermitAllInterceptor"), ((java.lang.String) "intercept"), ((java.lang.String[]) ret[8]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey94")));
        ret[9] = new String[0];
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor"), ((java.lang.String) "<init>"), ((java.lang.String[]) ret[9]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey95")));
        // This is the last entry added, and AuthenticatedInterceptor's intercept gets check 96.
        // After it, create is called on the builder, so any new entry must be added before that
        // call.
        ret[10] = new String[1];
        ((String[]) ret[10])[0] = ((String) "javax.interceptor.InvocationContext");
        ((SecurityCheckRecorder) ret[0]).addMethod(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")), ((java.lang.String) "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor"), ((java.lang.String) "intercept"), ((java.lang.String[]) ret[10]), ((io.quarkus.security.runtime.interceptor.check.SecurityCheck) _cont.getValue("proxykey96")));
        ((SecurityCheckRecorder) ret[0]).create(((io.quarkus.runtime.RuntimeValue) _cont.getValue("proxykey100")));
    }
}
