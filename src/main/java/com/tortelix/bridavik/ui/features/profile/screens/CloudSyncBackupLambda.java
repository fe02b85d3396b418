/*
 * Wraps the manual-backup composables of CloudSyncScreenKt as a Function2 that Compose invokes
 * with a Composer and a changed flag. The captured ManualBackupState and both Function0 actions
 * are forwarded unchanged and in the same order to either the card restart function or the actions
 * restart function.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class CloudSyncBackupLambda implements Function2 {
    /**
     * Variant 0 targets manualBackupCardRestart; any other value targets
     * manualBackupActionsRestart.
     */
    public final int variant;
    public final int changed;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final CloudSyncSessionViewModel.ManualBackupState state;

    public CloudSyncBackupLambda(CloudSyncSessionViewModel.ManualBackupState state, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = ((Integer) rawChanged).intValue();
        // Both branches receive the constructor's mask from this local, while the flag received at
        // invoke time goes last, beside the composer.
        int groupChanged = this.changed;
        switch (this.variant) {
            case 0:
                return CloudSyncScreenKt.manualBackupCardRestart(this.state, this.firstAction, this.secondAction, groupChanged, composer, changed);
            default:
                return CloudSyncScreenKt.manualBackupActionsRestart(this.state, this.firstAction, this.secondAction, groupChanged, composer, changed);
        }
    }
}
