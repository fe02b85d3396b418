/*
 * Outcome reported back by the checkout SDK, with each constant carrying the lowercase string that
 * getWireValue returns.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckoutSdkResult {
    Success("success"),
    Cancelled("cancelled"),
    Pending("pending"),
    Failed("failed");

    private static final EnumEntries<CheckoutSdkResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant at construction, and always the constant name in lowercase.
     */
    private final String wireValue;

    CheckoutSdkResult(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<CheckoutSdkResult> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
