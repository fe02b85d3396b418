/*
 * Two onboarding support actions, a rating tap and an already-rated tap, each mapped to a
 * snake_case wire string.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingSupportAction {
    RatingTapped("rating_tapped"),
    AlreadyRatedTapped("already_rated_tapped");

    private static final EnumEntries<OnboardingSupportAction> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Returned by getWireValue, for example "already_rated_tapped" for AlreadyRatedTapped.
     */
    private final String wireValue;

    OnboardingSupportAction(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingSupportAction> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
