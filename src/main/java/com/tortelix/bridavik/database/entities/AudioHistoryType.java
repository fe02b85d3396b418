package com.tortelix.bridavik.database.entities;

import xc.EmptyComposerValue;

import yd.MutableStepList;

public enum AudioHistoryType {
    NEXT_PLAY_NUMBER,
    MAX_PLAY_NUMBER;

    /**
     * Built once at class load from values(), so the list keeps declaration order.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    AudioHistoryType() {
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
