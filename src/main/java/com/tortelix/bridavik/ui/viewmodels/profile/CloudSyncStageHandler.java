/*
 * Routes a sync stage to the CloudSyncSessionViewModel: kind, fixed at construction, picks the
 * restore or backup lambda, and invoke casts its argument to match.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.sync.backup.BackupStage;
import com.tortelix.bridavik.sync.restore.RestoreStage;

import fe.c_2;

public final class CloudSyncStageHandler implements c_2 {
    // 0 forwards backup stages; any other value forwards restore stages.
    public final int kind;
    public final CloudSyncSessionViewModel viewModel;

    public CloudSyncStageHandler(CloudSyncSessionViewModel cloudSyncSessionViewModel, int i) {
        this.kind = i;
        this.viewModel = cloudSyncSessionViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A handler built with kind 0 that is given a RestoreStage throws ClassCastException; the
        // lambda's result is returned unchanged.
        return this.kind != 0 ? CloudSyncSessionViewModel$startPullFromCloudInternal$1.invokeSuspend$lambda$1(this.viewModel, (RestoreStage) obj) : CloudSyncSessionViewModel$startManualBackup$1.invokeSuspend$lambda$1(this.viewModel, (BackupStage) obj);
    }
}
