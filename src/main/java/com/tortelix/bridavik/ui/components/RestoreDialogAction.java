/*
 * Zero-argument click action that hands its captured Function1 and CloudSnapshotMeta to one of
 * four snapshot handlers: two in the sync restore prompt and two in the cloud restore dialog. The
 * handler is chosen by the tag fixed at construction, and both values are passed unchanged on
 * every call.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.sync.restore.CloudSnapshotMeta;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;

/** Click action bound to a cloud snapshot; switching_field selects the handler. */
public final class RestoreDialogAction implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final kotlin.jvm.functions.Function1 arg1_1;
    public final CloudSnapshotMeta arg1;

    public RestoreDialogAction(kotlin.jvm.functions.Function1 function1, CloudSnapshotMeta cloudSnapshotMeta, int n) {
        this.switching_field = n;
        this.arg1_1 = function1;
        this.arg1 = cloudSnapshotMeta;
    }

    @Override
    public final Object invoke() {
        // Tags 0, 1 and 2 are matched explicitly. Any other value, negatives included, falls
        // through to notifySnapshotSelected.
        switch (this.switching_field) {
            case 0: {
                return SyncRestorePromptDialogKt.onSnapshotClicked(this.arg1_1, this.arg1);
            }
            case 1: {
                return SyncRestorePromptDialogKt.onSnapshotChecked(this.arg1_1, this.arg1);
            }
            case 2: {
                return CloudRestoreDialogKt.notifySnapshotChosen(this.arg1_1, this.arg1);
            }
        }
        return CloudRestoreDialogKt.notifySnapshotSelected(this.arg1_1, this.arg1);
    }
}
