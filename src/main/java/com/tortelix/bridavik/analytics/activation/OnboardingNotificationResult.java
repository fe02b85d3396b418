/*
 * Outcomes of the onboarding notification-permission step: already granted, allow tapped, granted,
 * denied or skip tapped. Each has a snake_case wire string.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingNotificationResult {
    /**
     * Sent as "already_granted". Every wire string here is the constant name converted to
     * snake_case.
     */
    AlreadyGranted("already_granted"),
    AllowTapped("allow_tapped"),
    Granted("granted"),
    Denied("denied"),
    SkipTapped("skip_tapped");

    private static final EnumEntries<OnboardingNotificationResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    OnboardingNotificationResult(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingNotificationResult> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
