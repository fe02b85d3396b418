package com.tortelix.bridavik.sync.backup;

import xc.EmptyComposerValue;

import yd.MutableStepList;

/**
 * Ordinals follow declaration order, so reordering stages changes ordinal() and compareTo()
 * results.
 */
public enum BackupStage {
    CollectingData,
    UploadingSnapshot,
    Completing;

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
