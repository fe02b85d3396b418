/*
 * Paywall kinds for analytics, holding one constant, SUBSCRIPTION_SCREEN, whose wire value is the
 * snake_case string subscription_screen that getWireValue returns.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaywallType {
    SUBSCRIPTION_SCREEN("subscription_screen");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    PaywallType(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
