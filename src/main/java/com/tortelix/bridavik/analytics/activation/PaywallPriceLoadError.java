/*
 * Names two price-load error kinds, each with a fixed snake_case string from getWireValue.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaywallPriceLoadError {
    NoTiers("no_tiers"),
    RequestFailed("request_failed");

    private final String wireValue;

    PaywallPriceLoadError(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return wireValue;
    }

    /**
     * Created once at class load from values(). Renaming a constant leaves its wire string
     * unchanged, since the two are independent.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
