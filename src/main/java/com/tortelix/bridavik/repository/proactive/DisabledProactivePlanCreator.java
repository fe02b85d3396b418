package com.tortelix.bridavik.repository.proactive;

import java.util.List;

import vd.d_2;

/**
 * A stateless shared instance. Both methods ignore every argument, never use the continuation, and
 * return Unsupported immediately.
 */
public final class DisabledProactivePlanCreator implements ProactivePlanCreator {
    public static final DisabledProactivePlanCreator INSTANCE = new DisabledProactivePlanCreator();

    private DisabledProactivePlanCreator() {
    }

    @Override
    public Object prepare(String userId, ProactiveRiskWindow proactiveRiskWindow, d_2<? super ProactivePlanCreationResult.Unsupported> continuation) {
        return ProactivePlanCreationResult.Unsupported.INSTANCE;
    }

    @Override
    public Object createAppOnly(String userId, ProactiveRiskWindow proactiveRiskWindow, ProactivePlanDraft proactivePlanDraft, String label, List<Integer> list, boolean enabled, d_2<? super ProactivePlanCreationResult.Unsupported> continuation) {
        return ProactivePlanCreationResult.Unsupported.INSTANCE;
    }
}
