package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;

import java.util.List;

import fe.c_2;
import fe.e_2;
import x1.l_2;

/**
 * Three restart callbacks that share one captured shape: items, label, callback and changed.
 * Variants 0 and 1 go to the cloud restore dialog. Every other value goes to the goal option list
 * of the long-term goal create flow.
 */
public final class GoalRestoreDialogLambda implements e_2 {
    public final int variant;
    public final int changed;
    public final c_2 callback;
    public final List items;
    public final String label;

    public GoalRestoreDialogLambda(List items, String label, c_2 callback, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.label = label;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // fe.e_2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        l_2 composer = (l_2) rawComposer;
        int changed = ((Integer) rawChanged).intValue();
        int variant = this.variant;
        c_2 callback = this.callback;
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
