/*
 * Exposes one boolean telling whether the weekly next-decision behaviour is enabled.
 */
package com.tortelix.bridavik.repository.streak;

public interface NextDecisionWeeklyFeatureFlag {
    boolean isWeeklyNextDecisionEnabled();
}
