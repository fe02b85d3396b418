/*
 * Two analytics identity choices, CURRENT or REDACTED, whose constants are exposed as a Kotlin
 * EnumEntries list built once.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AnalyticsIdentityPolicy {
    CURRENT, REDACTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
