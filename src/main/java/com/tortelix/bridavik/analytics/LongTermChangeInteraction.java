package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Interaction kinds with no wire string. $ENTRIES keeps declaration order, so inserting a constant
 * shifts the positions of later ones.
 */
public enum LongTermChangeInteraction {
    REFRESH,
    HORIZON_30,
    HORIZON_90,
    LOAD_MORE,
    EVIDENCE_OPEN,
    CORRECTION_OPEN,
    YEAR_REASON_OPEN;

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
