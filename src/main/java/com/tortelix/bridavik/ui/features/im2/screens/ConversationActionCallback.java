/*
 * Packages two zero-argument click handlers into one Function0, with the branch chosen by the
 * classId given at construction. The three untyped fields are read differently per branch: for 0
 * they are list callbacks, a message and a mutable state; for any other value they are a view
 * model, a content state and a Function2.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2Message;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import ui.animation.ContentState;

public final class ConversationActionCallback implements Function0 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ConversationActionCallback(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // If classId does not match the captured values, the ClassCastException appears only when
        // invoked, not when the object is built.
        switch (this.classId) {
            case 0:
                return Im2ConversationMessagesKt.onReplyClick((Im2ConversationListCallbacks) this.first, (Im2Message) this.second, (MutableState) this.third);
            default:
                return Im2ConversationScreenKt.openSubPage((Im2ConversationViewModel) this.first, (ContentState) this.second, (Function2) this.third);
        }
    }
}
