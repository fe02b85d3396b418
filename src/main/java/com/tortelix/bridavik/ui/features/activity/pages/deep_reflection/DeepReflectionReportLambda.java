/*
 * Re-invokes one of two composables, and the constructor that built the instance selects the
 * target. Two untyped fields, subject and handler, carry different runtime types per variant and
 * are cast back in invoke. The two constructors also map their arguments onto the shared fields
 * differently, so reading a field's value depends on which constructor was used. The composer and
 * unboxed flags are appended to every call.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.domain.im2.model.Im2Conversation;
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRowKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v0.n1_2;

// Recompose callback; the variant chosen by the constructor selects the composable to re-invoke.
public final class DeepReflectionReportLambda implements Function2 {
    /**
     * Holds an Im2Conversation when the variant is 1, or a String when it is 0.
     */
    public final Object subject;
    /**
     * Holds a Function0 when the variant is 1, or an n1_2 when it is 0.
     */
    public final Object handler;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final int variant;

    /**
     * The isReported argument is stored in enabled and the enabled argument in visible. Invoke
     * passes enabled before visible, so the row receives isReported first.
     */
    public DeepReflectionReportLambda(Im2Conversation conversation, Function0 handler, Modifier modifier, boolean isReported, boolean enabled, int horizontalPadding, int verticalPadding) {
        variant = 1;
        subject = conversation;
        this.handler = handler;
        this.modifier = modifier;
        this.enabled = isReported;
        this.visible = enabled;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The variant is only ever 0 or 1, set by the constructor, so each cast matches the types
        // that constructor stored.
        switch (variant) {
            case 0 -> {
                // Here enabled carries isGeneratingInitial and visible carries error, as stored by
                // the String constructor.
                return DeepReflectionAiReportComponentsKt.invokeAiReportPanel((String) subject, enabled, visible, (n1_2) handler, modifier, horizontalPadding, verticalPadding, (Composer) object, ((Integer) object2).intValue());
            }
            default -> {
                return Im2ConversationRowKt.renderIm2ConversationRow((Im2Conversation) subject, (Function0) handler, modifier, enabled, visible, horizontalPadding, verticalPadding, (Composer) object, ((Integer) object2).intValue());
            }
        }
    }

    /**
     * Sets variant 0. The $changed and $default ints are kept in horizontalPadding and
     * verticalPadding and passed back in those positions.
     */
    public DeepReflectionReportLambda(final String fallback, final boolean isGeneratingInitial, final boolean error, final n1_2 handler, final Modifier modifier, final int $changed, final int $default) {
        this.variant = 0;
        this.subject = fallback;
        this.enabled = isGeneratingInitial;
        this.visible = error;
        this.handler = handler;
        this.modifier = modifier;
        this.horizontalPadding = $changed;
        this.verticalPadding = $default;
    }
}
