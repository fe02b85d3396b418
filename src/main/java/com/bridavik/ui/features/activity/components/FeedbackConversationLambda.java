/*
 * Bundles the captured arguments of three composables, playerActionsContent, groupMembersContent
 * and feedbackConversationContent, so each can run as a Function2 of Composer and Integer. Each
 * constructor fixes one variant and fills the shared fields in its own order; invoke() casts them
 * back to the target's parameter types and forwards both flags and changed.
 */
package com.bridavik.ui.features.activity.components;

import ui.animation.f0_2;

import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationOperationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class FeedbackConversationLambda implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    /**
     * source, state, handler and payload are shared slots whose types change with the variant; the
     * constructor that set the variant fixes what each holds.
     */
    public final Object source;
    public final Object state;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object handler;
    public final Object payload;
    public final int changed;

    /**
     * Variant 2: text in source, operation state in state, callbacks in handler and the extra
     * action in payload.
     */
    public FeedbackConversationLambda(String text, FeedbackConversationOperationState operationState, boolean firstFlag, boolean secondFlag, FeedbackConversationCallbacks callbacks, Function0 action, int changed) {
        this.variant = 2;
        this.source = text;
        this.state = operationState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.handler = callbacks;
        this.payload = action;
        this.changed = changed;
    }

    /**
     * Variant 1: members go to payload, the f0_2 value to source, onSelect to state and the
     * modifier to handler.
     */
    public FeedbackConversationLambda(boolean firstFlag, List members, boolean secondFlag, f0_2 extra, Function1 onSelect, Modifier modifier, int changed) {
        this.variant = 1;
        this.firstFlag = firstFlag;
        this.payload = members;
        this.secondFlag = secondFlag;
        this.source = extra;
        this.state = onSelect;
        this.handler = modifier;
        this.changed = changed;
    }

    /**
     * Variant 0: the four actions fill payload, source, state and handler in that order, and case
     * 0 reads them back in the same order.
     */
    public FeedbackConversationLambda(boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.payload = firstAction;
        this.source = secondAction;
        this.state = thirdAction;
        this.handler = fourthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Function0 firstAction = (Function0) this.payload;
                Function0 secondAction = (Function0) this.source;
                Function0 thirdAction = (Function0) this.state;
                Function0 fourthAction = (Function0) this.handler;
                return VideoActivityPlayerScreenKt.playerActionsContent(this.firstFlag, this.secondFlag, firstAction, secondAction, thirdAction, fourthAction, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return Im2GroupMembersScreenKt.groupMembersContent(this.firstFlag, (List) this.payload, this.secondFlag, (f0_2) this.source, (Function1) this.state, (Modifier) this.handler, this.changed, (Composer) p1, ((Integer) p2).intValue());
            // Reached only by variant 2, since the three constructors set exactly 0, 1 and 2.
            default:
                return FeedbackConversationScreenKt.feedbackConversationContent((String) this.source, (FeedbackConversationOperationState) this.state, this.firstFlag, this.secondFlag, (FeedbackConversationCallbacks) this.handler, (Function0) this.payload, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
