/*
 * Seven long-term change interaction kinds for analytics; unlike the enums with wire values, these
 * constants carry no string, so only their names identify them.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermChangeInteraction {
    REFRESH,
    HORIZON_30,
    HORIZON_90,
    LOAD_MORE,
    EVIDENCE_OPEN,
    CORRECTION_OPEN,
    YEAR_REASON_OPEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
