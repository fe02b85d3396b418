/*
 * Names three dismiss reasons, each paired with a fixed snake_case string that getWireValue
 * returns.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaywallDismissReason {
    UserDismissed("user_dismissed"),
    CheckoutStarted("checkout_started"),
    AuthenticationRequired("authentication_required");

    private final String wireValue;

    PaywallDismissReason(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return wireValue;
    }

    /**
     * Built once from values(), so it lists the constants in declaration order, UserDismissed
     * first.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
