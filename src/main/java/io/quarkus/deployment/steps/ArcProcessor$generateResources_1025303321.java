/*
 * Startup step that builds an ArcRecorder, asks it for a container using the shutdown context held
 * in the startup context, and stores that container under a context key. It then gathers two
 * values stored earlier into a list and passes them with the container to initBeanContainer,
 * storing the result under a second key. The container must be stored before it is read back for
 * that call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Three slots hold the recorder, the list, and a second reference to that same list.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            slots[0] = new ArcRecorder();
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            // The container is stored here because the initBeanContainer call below reads it back
            // from the context, not from a local variable.
            context.putValue("proxykey105", ((ArcRecorder) slots[0]).getContainer((ShutdownContext) shutdownContext));
            slots[1] = new ArrayList<>(2);
            ((Collection) slots[1]).add(context.getValue("proxykey52"));
            ((Collection) slots[1]).add(context.getValue("proxykey88"));
            // Slot 2 refers to the same list object as slot 1; no copy is made.
            slots[2] = slots[1];
            context.putValue("proxykey107", ((ArcRecorder) slots[0]).initBeanContainer((ArcContainer) context.getValue("proxykey105"), (List) slots[2]));
        } catch(Throwable thrown) { throw sneakyThrow(thrown); }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged,
        // checked or not; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
