/*
 * Singleton-scoped implementation with an empty @Inject constructor, so Dagger can build it
 * without any dependencies. Its answer is a constant that no state or call can change.
 */
package com.tortelix.bridavik.repository.streak;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Personalized behavior experience flag（始终关闭，isEnabled 返回 false）。
 */
@Singleton
public final class BuildConfigPersonalizedBehaviorExperienceFeatureFlag
    implements PersonalizedBehaviorExperienceFeatureFlag {

    @Inject
    public BuildConfigPersonalizedBehaviorExperienceFeatureFlag() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static final int $stable = 0;
}
