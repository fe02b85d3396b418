/*
 * Enumerates six review states, from Sending through to Failed. getEntries returns them in
 * declaration order, from a cached list.
 */
package com.tortelix.bridavik.data.forum.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ReviewState {
    Sending,
    PendingReview,
    Accepted,
    Rejected,
    Reported,
    Failed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
