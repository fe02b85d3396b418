/*
 * Answers one yes-or-no question: whether the personalized behavior experience is turned on.
 */
package com.tortelix.bridavik.repository.streak;

public interface PersonalizedBehaviorExperienceFeatureFlag {
    boolean isEnabled();
}
