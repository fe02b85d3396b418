/*
 * Wraps three list-based composables as a Function2 that Compose calls with a Composer and a
 * changed flag. All three take a list, a label, a Function1 callback and the captured changed mask
 * in that order. This lets one class serve the two restore-dialog lists and the long-term goal
 * option list.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class GoalRestoreDialogLambda implements Function2 {
    /**
     * 0 selects restoreItemListRestart, 1 selects restoreItemSelectorRestart, and anything else
     * selects goalOptionListRestart from the recovery package.
     */
    public final int variant;
    public final int changed;
    public final Function1 callback;
    /**
     * Raw List; nothing here checks that its elements match what the chosen composable expects.
     */
    public final List items;
    public final String label;

    public GoalRestoreDialogLambda(List items, String label, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.label = label;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = ((Integer) rawChanged).intValue();
        int variant = this.variant;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                return CloudRestoreDialogKt.restoreItemListRestart(this.items, this.label, callback, this.changed, composer, changed);
            case 1:
                return CloudRestoreDialogKt.restoreItemSelectorRestart(this.items, this.label, callback, this.changed, composer, changed);
            default:
                return LongTermGoalCreateFlowKt.goalOptionListRestart(this.items, this.label, callback, this.changed, composer, changed);
        }
    }
}
