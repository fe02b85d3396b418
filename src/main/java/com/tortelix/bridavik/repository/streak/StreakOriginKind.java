/*
 * Lists five origin classifications for a streak; getEntries returns the constants as a list,
 * built once, in declaration order.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreakOriginKind {
    MISSING,
    PRESERVED,
    CONFIRMED,
    RELAPSE,
    UNCONFIRMED;

    private static final EnumEntries<StreakOriginKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StreakOriginKind> getEntries() {
        return $ENTRIES;
    }
}
