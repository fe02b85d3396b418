/*
 * Records how onboarding channel-code entry ended: skipped, valid, invalid or a network error,
 * each with a wire string.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingChannelCodeResult {
    Skipped("skipped"),
    Valid("valid"),
    Invalid("invalid"),
    /**
     * Its wire string is snake_case, "network_error", while the constant name is NetworkError.
     */
    NetworkError("network_error");

    private static final EnumEntries<OnboardingChannelCodeResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    OnboardingChannelCodeResult(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingChannelCodeResult> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
