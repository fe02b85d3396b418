/*
 * Renders one of three text-driven pieces, processing content, a commitment item or a quiz button
 * label, by passing on the stored String and the receiver, Composer and Integer arguments.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class TextScreenInvoker implements Function3 {
    public final int variant;
    public final String text;

    public TextScreenInvoker(String str, int i) {
        variant = i;
        text = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // 0 and 1 read p1 as u_2, and any other variant treats it as RowScope.
        switch (variant) {
            case 0:
                return AssessmentCompleteScreenKt.invokeProcessingVisibleContent(text, (u_2) p1, (Composer) p2, (Integer) p3);
            case 1:
                return CommitmentScreenKt.commitmentItemContent(text, (u_2) p1, (Composer) p2, (Integer) p3);
            default:
                return QuizQuestionsScreenKt.renderButtonLabel(text, (RowScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
