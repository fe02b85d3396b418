/*
 * Single Function1 implementation that picks its behaviour by mode. Modes 0 and 1 handle a
 * BackupStage through two different static helpers; any other mode unwraps a SyncReplaceResponse.
 */
package com.tortelix.bridavik.sync.backup;

import com.tortelix.bridavik.network.api.SyncReplaceResponse;

import kotlin.jvm.functions.Function1;

public final class BackupResultCallback implements Function1 {
    public final int mode;

    public BackupResultCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument is cast according to mode, so passing the wrong type for a mode throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return BackupOrchestrator$backupAutomatically$result$1.acceptStage((BackupStage) it);
            case 1:
                return BackupOrchestrator.ignoreStage((BackupStage) it);
            default:
                return BackupOrchestrator.unwrapReplaceData((SyncReplaceResponse) it);
        }
    }
}
