/*
 * The two onboarding quiz phases, whose wire strings are the digits "1" and "2".
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingQuizPhase {
    /**
     * The wire value is a digit, not the name, so One is sent as "1".
     */
    One("1"),
    Two("2");

    private static final EnumEntries<OnboardingQuizPhase> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    OnboardingQuizPhase(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingQuizPhase> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
