/*
 * Card body lambda shared by the motivation goals and symptom selection screens. Both branches
 * receive the same captured enabled flag and label, plus the ColumnScope receiver, the Composer
 * and the unboxed change flags. Kind 0 selects the goal card, and any other value selects the
 * symptom checkbox card.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

/**
 * 三参数可组合 lambda，按 kind 渲染目标卡片或症状卡片。
 */
public final class SelectionContentFunction implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final boolean enabled;
    public final String label;

    /**
     * label comes before enabled here, but both card functions take enabled first; invoke reorders
     * them.
     */
    public SelectionContentFunction(int kind, String label, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        // The casts run before the switch, so a wrong receiver or composer type fails whatever the
        // kind.
        int kind = this.kind;
        ColumnScope cardScope = (ColumnScope) receiver;
        Composer currentComposer = (Composer) composer;
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                return MotivationGoalsScreenKt.motivationGoalCard(this.enabled, this.label, cardScope, currentComposer, intValue);
            default:
                return SymptomsSelectionScreenKt.SymptomCheckboxItemCard(this.enabled, this.label, cardScope, currentComposer, intValue);
        }
    }
}
