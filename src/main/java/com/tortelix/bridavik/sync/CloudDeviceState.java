package com.tortelix.bridavik.sync;

import xc.EmptyComposerValue;

import yd.MutableStepList;

public enum CloudDeviceState {
    SameDevice,
    LikelyNewDevice,
    LikelyStaleOldDevice,
    Unknown;

    /**
     * Built once from values(), so entries follow declaration order and include any constant added
     * later.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
