package com.tortelix.bridavik.database.entities;

import xc.EmptyComposerValue;

import yd.MutableStepList;

public enum DiaryType {
    REFLECTION,
    VICTORY,
    ALL;

    /**
     * Built once at class load, keeping the declaration order above.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    DiaryType() {
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
