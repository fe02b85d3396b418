/*
 * Marks a selection as automatic or manual, each constant carrying the lowercase string that
 * getWireValue returns.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaywallSelectionSource {
    Automatic("automatic"),
    Manual("manual");

    private final String wireValue;

    PaywallSelectionSource(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return wireValue;
    }

    /**
     * Built once from values(), listing Automatic then Manual.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
