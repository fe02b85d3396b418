/*
 * Turns one of two no-argument actions into a Function0. With classId 0 it calls
 * triggerPullToRefresh on a list view model; otherwise it calls invokeBackClick on screen actions.
 * The target's runtime type must match the chosen branch, or the cast fails when invoked.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel;

import kotlin.jvm.functions.Function0;

public final class ListStateProvider implements Function0 {
    public final int classId;
    public final Object target;

    public ListStateProvider(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Im2ConversationListScreenKt.triggerPullToRefresh((Im2ConversationListViewModel) this.target);
            default:
                return Im2ConversationScreenKt.invokeBackClick((Im2ConversationScreenActions) this.target);
        }
    }
}
