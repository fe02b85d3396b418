/*
 * Result of onboarding name validation, where Passed is the only constant, so getEntries holds
 * exactly one entry.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingNameValidationResult {
    /**
     * Serialized as "passed". Code that switches over this enum has just this one case to handle.
     */
    Passed("passed");

    private static final EnumEntries<OnboardingNameValidationResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    OnboardingNameValidationResult(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingNameValidationResult> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
