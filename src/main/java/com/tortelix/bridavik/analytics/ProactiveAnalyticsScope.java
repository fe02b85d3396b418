/*
 * Nine scopes for proactive analytics, running from eligibility through invitation, activation,
 * plan, instance, action, outcome, open and control, each mapped to a lowercase wire string equal
 * to its constant name.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProactiveAnalyticsScope {
    ELIGIBILITY("eligibility"),
    INVITATION("invitation"),
    ACTIVATION("activation"),
    PLAN("plan"),
    INSTANCE("instance"),
    ACTION("action"),
    OUTCOME("outcome"),
    OPEN("open"),
    CONTROL("control");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    ProactiveAnalyticsScope(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
