package com.tortelix.bridavik.repository.streak;

import enums.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Has three values in declared order. getEntries returns one list built from values() when the
 * class loads.
 */
public enum LocalHistoryCoverage {
    COMPLETE,
    PARTIAL,
    UNKNOWN;

    private static final MutableStepList $ENTRIES = EmptyComposerValue.enumEntries(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
