/*
 * Answers BehaviorGrowthFeatureFlag from the first default flag of
 * RecoveryProgressLearningFeatures, reading it on every call without caching.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag;

public final class RecoveryBehaviorGrowthFlag implements BehaviorGrowthFeatureFlag {
    @Override
    public final boolean isBehaviorGrowthEnabled() {
        return RecoveryProgressLearningFeatures.isDefaultFirstFlagEnabled();
    }
}
