/*
 * Lists how much time a user has right now, from one minute through five minutes to unlimited,
 * each with a wire value and a Chinese label.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CurrentTimeBudget {
    ONE_MINUTE("one_minute", "最多 1 分钟"),
    FIVE_MINUTES("five_minutes", "最多 5 分钟"),
    /**
     * UNLIMITED is the last entry, so getEntries lists budgets from shortest to unbounded.
     */
    UNLIMITED("unlimited", "不限");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
    private final String label;


    CurrentTimeBudget(String wireValue, String label) {
        this.wireValue = wireValue;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getWireValue() {
        return wireValue;
    }
}
