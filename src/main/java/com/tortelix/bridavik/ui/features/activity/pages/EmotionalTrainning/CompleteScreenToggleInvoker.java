/*
 * Wraps one MutableState. Called with one argument, it forwards that argument to either the
 * value-change handler or the checked-change handler of the emotional training completion screen,
 * chosen by kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import androidx.compose.runtime.MutableState;

/**
 * 按 kind 分派到完成页面中更新状态的 lambda（整数或布尔参数）。
 */
public final class CompleteScreenToggleInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableState state;

    public CompleteScreenToggleInvoker(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 passes p1 still boxed, before the state. Every other kind unboxes p1 as a Boolean
        // after the state, so a null or non-Boolean argument throws there.
        switch (this.kind) {
            case 0:
                return EmotionalTrainningCompleteScreenKt$EmotionalTrainningCompleteScreen$1$1.onValueChange((Integer) p1, this.state);
            default:
                return EmotionalTrainningCompleteScreenKt$EmotionalTrainningCompleteScreen$1$1.onCheckedChange(this.state, ((Boolean) p1).booleanValue());
        }
    }
}
