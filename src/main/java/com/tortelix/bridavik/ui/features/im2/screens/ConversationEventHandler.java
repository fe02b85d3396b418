/*
 * Serves five single-argument handlers from the conversation, list, settings and member screens
 * through one Function1. The constructor captures one target and a classId. invoke casts the
 * target and the incoming argument to the pair that branch expects, forwards both, and returns
 * whatever the callee returns.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2Conversation;
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel;

import layout.PositionInfo;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import runtime3.SettingsState;

public final class ConversationEventHandler implements Function1 {
    public final int classId;
    public final Object target;

    public ConversationEventHandler(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                return Im2ConversationContentKt.onComposerHeightChanged((Im2ConversationScreenCallbacks) this.target, (PositionInfo) p1);
            case 1:
                return Im2ConversationListScreenKt.invokeConversationClick((Im2ConversationListViewModel) this.target, (Im2Conversation) p1);
            case 2:
                // Here the captured target is a String rather than a view model, callbacks or
                // state.
                return Im2ConversationListScreenKt.conversationItemKey((String) this.target, (Im2Conversation) p1);
            case 3:
                // The argument must be a boxed Integer; it is unboxed before the call, so null
                // throws NullPointerException.
                return Im2ConversationScreenKt.setStoredInt(((Integer) p1).intValue(), (SettingsState) this.target);
            default:
                return Im2GroupMembersScreenKt.selectMember((MutableState) this.target, (Im2GroupMember) p1);
        }
    }
}
