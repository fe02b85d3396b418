/*
 * Lists the three states of a risk window: ELIGIBLE, WITHDRAWN and SOURCE_CHANGED. getEntries
 * returns them as a read-only list built once.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveRiskWindowStatus {
    ELIGIBLE,
    WITHDRAWN,
    SOURCE_CHANGED;

    private static final EnumEntries<ProactiveRiskWindowStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProactiveRiskWindowStatus> getEntries() {
        return $ENTRIES;
    }
}
