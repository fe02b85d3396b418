/*
 * Adapts three different item-content composables to one Function3. The kind picks the target, and
 * the captured subject and long are passed ahead of the scope, composer and changed arguments
 * supplied at call time. Kind 0 draws a chat message, kind 1 an assessment state, and any other
 * kind forum text, so the type of subject must match kind.
 */
package com.tortelix.bridavik.ui.features.aicoach.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailComponentsKt;
import com.tortelix.bridavik.ui.viewmodels.ChatMessage;

import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;
import x1.u0_2;

public final class ItemContentLambda implements Function3 {
    public final int kind;
    public final long value;
    public final Object subject;

    /**
     * Fixes kind to 1, so subject is always the u0_2 state that branch 1 casts to.
     */
    public ItemContentLambda(long value, u0_2 state) {
        kind = 1;
        this.value = value;
        subject = state;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    ChatMessage chatMessage = (ChatMessage) subject;
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return AiCoachScreenKt.chatMessageContent(chatMessage, value, scope, composer, changed);
                }
            case 1:
                {
                    u0_2 state = (u0_2) subject;
                    u_2 scope = (u_2) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return AssessmentCompleteScreenKt.assessmentStateContent(value, state, scope, composer, changed);
                }
            // Reached by every kind other than 0 and 1, for example 2 or -1; subject must then be
            // a String and o a RowScope, or the casts throw ClassCastException.
            default:
                {
                    String text = (String) subject;
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return ForumPostDetailComponentsKt.forumTextContent(text, value, scope, composer, changed);
                }
        }
    }

    /**
     * Accepts any kind, and nothing checks subject against it, so a mismatch shows up only as a
     * ClassCastException when invoke runs.
     */
    public ItemContentLambda(Object subject, int kind, long value) {
        this.kind = kind;
        this.subject = subject;
        this.value = value;
    }
}
