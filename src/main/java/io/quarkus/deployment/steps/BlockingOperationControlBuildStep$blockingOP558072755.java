/*
 * Startup step that wraps one previously stored context value in a single-element list and hands
 * it to BlockingOperationRecorder.control, storing nothing back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new ArrayList<>(1);
        ((Collection) slots[1]).add(context.getValue("proxykey36"));
        // Slot 2 refers to the same list as slot 1, which is then cast to List for the control
        // call.
        slots[2] = slots[1];
        slots[0] = new BlockingOperationRecorder();
        BlockingOperationRecorder recorder = (BlockingOperationRecorder)slots[0];
        recorder.control((List)slots[2]);
    }
}
