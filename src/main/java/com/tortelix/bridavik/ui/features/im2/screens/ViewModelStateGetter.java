/*
 * Wraps five no-argument actions, each taking only a MutableState, as a runtime2.Function0.
 * classId picks the callee: 0 and 1 call showMessageMenu and hideMessageMenu, and 2 and 3 call
 * showLeaveDialog and hideLeaveDialog. Any other value calls dismissMemberAction, and every branch
 * uses the same captured state.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import runtime2.Function0;
import runtime3.MutableState;

public final class ViewModelStateGetter implements Function0 {
    public final int classId;
    public final MutableState state;

    public ViewModelStateGetter(int classId, MutableState state) {
        this.classId = classId;
        this.state = state;
    }

    @Override // runtime2.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Im2ConversationMessagesKt.showMessageMenu(this.state);
            case 1:
                return Im2ConversationMessagesKt.hideMessageMenu(this.state);
            case 2:
                return Im2GroupInfoScreenKt.showLeaveDialog(this.state);
            case 3:
                return Im2GroupInfoScreenKt.hideLeaveDialog(this.state);
            default:
                return Im2GroupMembersScreenKt.dismissMemberAction(this.state);
        }
    }
}
