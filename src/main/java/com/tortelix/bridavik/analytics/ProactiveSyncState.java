package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Two sync states exist. Any other wire string has no constant to map to.
 */
public enum ProactiveSyncState {
    PENDING("pending"),
    ACCEPTED("accepted");

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    private final String wireValue;

    ProactiveSyncState(String wireValue) {
        this.wireValue = wireValue;
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
