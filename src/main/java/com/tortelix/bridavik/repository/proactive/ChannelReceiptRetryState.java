/*
 * Enum of three retry states. getEntries() returns a list of the constants built once when the
 * enum class loads.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ChannelReceiptRetryState {
    READY,
    BACKING_OFF,
    EXPIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
