package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import fe.c_2;
import fe.e_2;
import x1.l_2;

/**
 * Restart callback for the restore dialog (variant 0) or its options (any other variant). Both
 * targets get the same six captured values in the same order. Only the composer and changed flags
 * differ from call to call.
 */
public final class CloudRestoreDialogLambda implements e_2 {
    public final int variant;
    public final int changed;
    public final c_2 callback;
    public final CloudSyncSessionViewModel.CloudPreviewState previewState;
    public final CloudSyncSessionViewModel.PullFromCloudState pullState;
    public final String label;
    public final boolean restoreWebsiteBlockerFeatures;

    /**
     * Parameter order differs from field order: pullState comes first and variant last. Callers
     * must follow this signature, not the field layout.
     */
    public CloudRestoreDialogLambda(CloudSyncSessionViewModel.PullFromCloudState pullState, boolean restoreWebsiteBlockerFeatures, CloudSyncSessionViewModel.CloudPreviewState previewState, String label, c_2 callback, int changed, int variant) {
        this.variant = variant;
        this.pullState = pullState;
        this.restoreWebsiteBlockerFeatures = restoreWebsiteBlockerFeatures;
        this.previewState = previewState;
        this.label = label;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // fe.e_2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        l_2 composer = (l_2) rawComposer;
        int changed = ((Integer) rawChanged).intValue();
        switch (this.variant) {
            case 0:
                return CloudRestoreDialogKt.restoreDialogRestart(this.pullState, this.restoreWebsiteBlockerFeatures, this.previewState, this.label, this.callback, this.changed, composer, changed);
            default:
                return CloudRestoreDialogKt.restoreOptionsRestart(this.pullState, this.restoreWebsiteBlockerFeatures, this.previewState, this.label, this.callback, this.changed, composer, changed);
        }
    }
}
