/*
 * Reports whether follow-up eligibility and its shadow mode are switched on.
 */
package com.tortelix.bridavik.repository.streak;

public interface AuthorityEligibilityFollowUpRolloutGate {
    boolean isEligibilityEnabled();

    boolean isShadowEnabled();
}
