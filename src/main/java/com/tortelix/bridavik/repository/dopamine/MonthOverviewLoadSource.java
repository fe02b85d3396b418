package com.tortelix.bridavik.repository.dopamine;

import collections.MutableStepList;
import enums.EmptyComposerValue;

/** 记录缓存是否命中。 */
public enum MonthOverviewLoadSource {
    CACHE_HIT,
    CACHE_MISS;

    /**
     * Built once at class load from values(); every getEntries() call returns this same object.
     */
    private static final MutableStepList ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return ENTRIES;
    }
}
