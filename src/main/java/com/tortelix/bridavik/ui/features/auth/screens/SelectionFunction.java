/*
 * Click handler that toggles a goal when kind is 0, or a symptom for any other kind, by passing
 * the captured Function1 and enabled flag to that screen's toggle function.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

/**
 * 无参 lambda，按 kind 切换目标或症状的选中状态。
 */
public final class SelectionFunction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 content;
    /**
     * Captured at construction, so every invoke passes the value from when the lambda was created,
     * not a later state.
     */
    public final boolean enabled;
    public final int kind;

    public SelectionFunction(kotlin.jvm.functions.Function1 content, boolean enabled, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MotivationGoalsScreenKt.onGoalToggled(this.content, this.enabled);
            default:
                return SymptomsSelectionScreenKt.invokeToggle(this.content, this.enabled);
        }
    }
}
