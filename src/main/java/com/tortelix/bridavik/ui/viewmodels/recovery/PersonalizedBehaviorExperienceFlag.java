/*
 * Adapts the static flags of RecoveryProgressLearningFeatures to the
 * PersonalizedBehaviorExperienceFeatureFlag interface, with a constructor mode that fixes which
 * flag an instance reports.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;

public final class PersonalizedBehaviorExperienceFlag implements PersonalizedBehaviorExperienceFeatureFlag {
    /**
     * Set once; any value but 0, negatives included, takes the default branch.
     */
    public final int mode;

    public PersonalizedBehaviorExperienceFlag(int mode) {
        this.mode = mode;
    }

    // Mode 0 reads one flag; any other mode reads the other.
    @Override
    public final boolean isEnabled() {
        switch (mode) {
            case 0:
                return RecoveryProgressLearningFeatures.isDefaultSecondFlagEnabled();
            default:
                return RecoveryProgressLearningFeatures.isDefaultThirdFlagEnabled();
        }
    }
}
