package com.tortelix.bridavik.analytics.delivery;

import xc.EmptyComposerValue;
import yd.MutableStepList;

public enum AnalyticsPolicyCacheStatus {
    FRESH,
    STALE,
    SAFE_DEFAULT;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
