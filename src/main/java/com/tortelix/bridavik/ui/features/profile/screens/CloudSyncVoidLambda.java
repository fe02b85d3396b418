/*
 * Binds the backup-now and restore-now clicks of the cloud sync screen to a Function0. It captures
 * the view model and a mutable state, and invoke passes both to the chosen handler.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class CloudSyncVoidLambda implements Function0 {
    public final int variant;
    /**
     * The same captured instance is handed to the handler on every invocation.
     */
    public final MutableState state;
    public final CloudSyncSessionViewModel viewModel;

    public CloudSyncVoidLambda(CloudSyncSessionViewModel viewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 runs onBackupNowClick; every other value runs onRestoreNowClick.
        switch (this.variant) {
            case 0:
                return CloudSyncScreenKt.onBackupNowClick(this.viewModel, this.state);
            default:
                return CloudSyncScreenKt.onRestoreNowClick(this.viewModel, this.state);
        }
    }
}
