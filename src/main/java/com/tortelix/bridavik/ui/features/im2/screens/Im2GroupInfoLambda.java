/*
 * Two-argument Compose content function that routes to one of two composables, depending on which
 * constructor built it. The constructor taking GroupInfoColors and GroupInfoActions sets classId
 * to 0 and renders the group-info actions. The one taking two MutableStates and a Function0 sets
 * classId to 1 and renders the group-members state content.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class Im2GroupInfoLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    /**
     * Typed as Object because it holds GroupInfoActions for classId 0 and a Function0 for classId
     * 1; invoke casts it back in each branch.
     */
    public final Object actions;
    /**
     * Holds GroupInfoColors for classId 0, or a State for classId 1.
     */
    public final Object colors;
    public final State state;

    public Im2GroupInfoLambda(MutableState state, MutableState colors, kotlin.jvm.functions.Function0 actions) {
        this.classId = 1;
        this.state = state;
        this.colors = colors;
        this.actions = actions;
    }

    public Im2GroupInfoLambda(GroupInfoColors colors, GroupInfoActions actions, MutableState state) {
        this.classId = 0;
        this.colors = colors;
        this.actions = actions;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupInfoActionsContent((GroupInfoColors) colors, (GroupInfoActions) actions, state, composer, changed);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return Im2GroupMembersScreenKt.groupMembersStateContent(state, (State) colors, (kotlin.jvm.functions.Function0) actions, composer2, changed2);
        }
    }
}
