package com.tortelix.bridavik.ui.features.aicoach.screens;

import app.dispatch2.a0_2;
import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailComponentsKt;
import com.tortelix.bridavik.ui.viewmodels.ChatMessage;

import fe.f_2;

import app.ui.transition.u_2;

import x1.l_2;
import x1.u0_2;

/**
 * A three-argument callback. Kind 0 shows a chat message, kind 1 an assessment state, and any
 * other kind forum text, each together with the captured long.
 */
public final class ItemContentLambda implements f_2 {
    public final int kind;
    public final long value;
    public final Object subject;

    /**
     * Always sets kind 1, so subject is always the u0_2 state read by that case.
     */
    public ItemContentLambda(long value, u0_2 state) {
        kind = 1;
        this.value = value;
        subject = state;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Kinds 0 and 2 pass subject before value, while kind 1 passes value first.
        switch (kind) {
            case 0:
                {
                    ChatMessage chatMessage = (ChatMessage) subject;
                    a0_2 scope = (a0_2) o;
                    l_2 composer = (l_2) o1;
                    int changed = (Integer) o2;
                    return AiCoachScreenKt.chatMessageContent(chatMessage, value, scope, composer, changed);
                }
            case 1:
                {
                    u0_2 state = (u0_2) subject;
                    u_2 scope = (u_2) o;
                    l_2 composer = (l_2) o1;
                    int changed = (Integer) o2;
                    return AssessmentCompleteScreenKt.assessmentStateContent(value, state, scope, composer, changed);
                }
            default:
                {
                    String text = (String) subject;
                    w1_2 scope = (w1_2) o;
                    l_2 composer = (l_2) o1;
                    int changed = (Integer) o2;
                    return ForumPostDetailComponentsKt.forumTextContent(text, value, scope, composer, changed);
                }
        }
    }

    /**
     * Parameter order is (subject, kind, value). Any kind other than 0 or 1 requires subject to be
     * a String, or the cast fails on invoke.
     */
    public ItemContentLambda(Object subject, int kind, long value) {
        this.kind = kind;
        this.subject = subject;
        this.value = value;
    }
}
