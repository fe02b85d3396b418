/*
 * Answers synchronously whether the current-streak shadow behaviour is turned on.
 */
package com.tortelix.bridavik.repository.streak;

public interface CurrentStreakShadowFeatureFlag {
    boolean isEnabled();
}
