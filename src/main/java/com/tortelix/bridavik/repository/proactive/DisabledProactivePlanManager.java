/*
 * A stateless ProactivePlanManager whose command() answers Unsupported for any user, plan and
 * action, without suspending.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.coroutines.Continuation;

public final class DisabledProactivePlanManager implements ProactivePlanManager {
    public static final DisabledProactivePlanManager INSTANCE = new DisabledProactivePlanManager();

    private DisabledProactivePlanManager() {
    }

    @Override
    public Object command(String userId, ProactiveReminderPlan proactiveReminderPlan, ProactivePlanManagementAction proactivePlanManagementAction, Continuation<? super ProactivePlanManagementResult> continuation) {
        // No argument is inspected, so nulls give the same result.
        return ProactivePlanManagementResult.Unsupported.INSTANCE;
    }
}
