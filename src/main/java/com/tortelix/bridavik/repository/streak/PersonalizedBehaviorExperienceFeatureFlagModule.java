/*
 * Tells Hilt to satisfy PersonalizedBehaviorExperienceFeatureFlag with the BuildConfig-based
 * implementation, installed in the singleton component.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class PersonalizedBehaviorExperienceFeatureFlagModule {
    public static final int $stable = 0;

    /**
     * The binding carries no scope, so any sharing depends on how the implementation class is
     * scoped.
     */
    @Binds
    public abstract PersonalizedBehaviorExperienceFeatureFlag bindPersonalizedBehaviorExperienceFeatureFlag(
        BuildConfigPersonalizedBehaviorExperienceFeatureFlag featureFlag);
}
