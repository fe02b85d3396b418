package com.tortelix.bridavik.ui.viewmodels.app;

import runtime.EmptyComposerValue;

import entries.MutableStepList;

public enum TimeRange {
    TODAY, LAST_3_DAYS, LAST_7_DAYS;

    /**
     * Built once, in declaration order. Reordering the constants reorders getEntries().
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
