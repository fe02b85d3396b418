/*
 * Declares five tier constants, Unknown among them, each carrying a fixed lowercase string from
 * getWireValue.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaywallTier {
    Monthly("monthly"),
    Quarterly("quarterly"),
    Annual("annual"),
    Lifetime("lifetime"),
    Unknown("unknown");

    private final String wireValue;

    PaywallTier(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return wireValue;
    }

    /**
     * Built once from values(), so it holds the five tiers in declaration order, Monthly first and
     * Unknown last.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
