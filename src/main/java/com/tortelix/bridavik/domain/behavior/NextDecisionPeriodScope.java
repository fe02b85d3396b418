/*
 * Three scopes for a next decision, each with a wire value and a separate source type string.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NextDecisionPeriodScope {
    DAILY("daily", "daily_period"), WEEKLY("weekly", "weekly_review"), PROACTIVE("proactive", "proactive_reminder_instance");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
    /**
     * The source type differs from the wire value: DAILY maps to daily and daily_period, and
     * WEEKLY to weekly and weekly_review.
     */
    private final String sourceType;

    NextDecisionPeriodScope(String wireValue, String sourceType) {
        this.wireValue = wireValue;
        this.sourceType = sourceType;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getSourceType() {
        return sourceType;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
