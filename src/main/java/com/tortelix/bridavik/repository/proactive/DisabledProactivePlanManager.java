package com.tortelix.bridavik.repository.proactive;

import vd.d_2;

/**
 * Every command, whatever the plan or action, answers Unsupported at once without touching the
 * continuation.
 */
public final class DisabledProactivePlanManager implements ProactivePlanManager {
    public static final DisabledProactivePlanManager INSTANCE = new DisabledProactivePlanManager();

    private DisabledProactivePlanManager() {
    }

    @Override
    public Object command(String userId, ProactiveReminderPlan proactiveReminderPlan, ProactivePlanManagementAction proactivePlanManagementAction, d_2<? super ProactivePlanManagementResult.Unsupported> continuation) {
        return ProactivePlanManagementResult.Unsupported.INSTANCE;
    }
}
