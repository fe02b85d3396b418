/*
 * Exposes one boolean check that callers use to gate behavior growth.
 */
package com.tortelix.bridavik.repository.recovery;

public interface BehaviorGrowthFeatureFlag {
    public boolean isBehaviorGrowthEnabled();
}
