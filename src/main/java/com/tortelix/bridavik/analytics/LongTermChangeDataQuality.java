package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Quality states for long-term change data. Callers see only the lower-case wire strings, and
 * these stay fixed when a constant is renamed.
 */
public enum LongTermChangeDataQuality {
    LOADING("loading"),
    AVAILABLE("available"),
    LAST_TRUSTED("last_trusted"),
    UNAVAILABLE("unavailable");

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    private final String wireValue;

    LongTermChangeDataQuality(String wireValue) {
        this.wireValue = wireValue;
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
