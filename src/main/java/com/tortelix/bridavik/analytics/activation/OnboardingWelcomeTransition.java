/*
 * Transitions on the onboarding welcome step: the consent dialog being shown, accepted or
 * declined, the start tap and the route being committed.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingWelcomeTransition {
    ConsentDialogShown("consent_dialog_shown"),
    ConsentAccepted("consent_accepted"),
    ConsentDeclined("consent_declined"),
    StartTapped("start_tapped"),
    RouteCommitted("route_committed");

    private static final EnumEntries<OnboardingWelcomeTransition> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Snake_case form of the constant name, for example "route_committed" for RouteCommitted.
     */
    private final String wireValue;

    OnboardingWelcomeTransition(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingWelcomeTransition> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
