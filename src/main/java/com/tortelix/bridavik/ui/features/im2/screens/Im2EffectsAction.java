/*
 * Wraps a captured f0_2 value as a no-argument function whose body depends on classId. Zero runs
 * the conversation-effects action, and any other value runs the group-members state action; both
 * receive the same state.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import ui.animation.f0_2;

public final class Im2EffectsAction implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    public final f0_2 state;

    public Im2EffectsAction(f0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return Im2ConversationScreenKt$Im2ConversationEffects$3$1.runWithState(state);
            default:
                return Im2GroupMembersScreenKt.groupMembersStateAction(state);
        }
    }
}
