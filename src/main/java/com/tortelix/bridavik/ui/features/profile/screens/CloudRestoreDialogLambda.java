/*
 * Packages the arguments of one of two CloudRestoreDialogKt composables as a two-argument function
 * that Compose calls back with a Composer and a changed-flags integer. The constructor captures
 * the pull state, the website-blocker restore flag, the preview state, a label, a callback and the
 * caller's changed mask. invoke unboxes the composer and flag, then forwards everything in a fixed
 * order to the restart function that variant picks.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class CloudRestoreDialogLambda implements Function2 {
    /**
     * Selects the target: 0 calls restoreDialogRestart, and every other value, including
     * negatives, falls through to restoreOptionsRestart.
     */
    public final int variant;
    /**
     * Changed mask captured at construction; it is passed along separately from the per-call flag
     * that invoke receives.
     */
    public final int changed;
    public final Function1 callback;
    public final CloudSyncSessionViewModel.CloudPreviewState previewState;
    public final CloudSyncSessionViewModel.PullFromCloudState pullState;
    public final String label;
    public final boolean restoreWebsiteBlockerFeatures;

    public CloudRestoreDialogLambda(CloudSyncSessionViewModel.PullFromCloudState pullState, boolean restoreWebsiteBlockerFeatures, CloudSyncSessionViewModel.CloudPreviewState previewState, String label, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.pullState = pullState;
        this.restoreWebsiteBlockerFeatures = restoreWebsiteBlockerFeatures;
        this.previewState = previewState;
        this.label = label;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // The second argument arrives boxed; a non-Integer value here throws ClassCastException
        // before either composable runs.
        int changed = ((Integer) rawChanged).intValue();
        switch (this.variant) {
            case 0:
                return CloudRestoreDialogKt.restoreDialogRestart(this.pullState, this.restoreWebsiteBlockerFeatures, this.previewState, this.label, this.callback, this.changed, composer, changed);
            default:
                return CloudRestoreDialogKt.restoreOptionsRestart(this.pullState, this.restoreWebsiteBlockerFeatures, this.previewState, this.label, this.callback, this.changed, composer, changed);
        }
    }
}
