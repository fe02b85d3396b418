/*
 * Marks the start and the completion of the onboarding assessment, with each constant paired with
 * a lowercase wire string.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingAssessmentResult {
    Started("started"),
    Completed("completed");

    private static final EnumEntries<OnboardingAssessmentResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Read through getWireValue, and fixed for the constant's lifetime.
     */
    private final String wireValue;

    OnboardingAssessmentResult(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingAssessmentResult> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
