/*
 * A stateless ProactivePlanCreator that supports nothing. Both suspend methods return
 * ProactivePlanCreationResult.Unsupported at once and ignore all arguments. One shared INSTANCE
 * serves every caller.
 */
package com.tortelix.bridavik.repository.proactive;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class DisabledProactivePlanCreator implements ProactivePlanCreator {
    public static final DisabledProactivePlanCreator INSTANCE = new DisabledProactivePlanCreator();

    private DisabledProactivePlanCreator() {
    }

    @Override
    public Object prepare(String userId, ProactiveRiskWindow proactiveRiskWindow, Continuation<? super ProactivePlanCreationResult> continuation) {
        // Returning a plain value rather than suspending means the caller resumes immediately with
        // Unsupported.
        return ProactivePlanCreationResult.Unsupported.INSTANCE;
    }

    @Override
    public Object createAppOnly(String userId, ProactiveRiskWindow proactiveRiskWindow, ProactivePlanDraft proactivePlanDraft, String label, List<Integer> list, boolean enabled, Continuation<? super ProactivePlanCreationResult> continuation) {
        // The draft, label, list and enabled flag are never read, so any values, null included,
        // give the same result.
        return ProactivePlanCreationResult.Unsupported.INSTANCE;
    }
}
