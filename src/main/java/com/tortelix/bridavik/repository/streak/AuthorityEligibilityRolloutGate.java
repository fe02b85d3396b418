/*
 * Gates eligibility; server-primary reads stay enabled unless an implementation overrides the
 * default.
 */
package com.tortelix.bridavik.repository.streak;

public interface AuthorityEligibilityRolloutGate {
    boolean isEligibilityEnabled();
    default boolean isServerPrimaryReadEnabled() {
        return true;
    }
}
