/*
 * Dagger factory for the always-off flag. It needs no providers, so create() returns one shared
 * factory held by the nested InstanceHolder, which the JVM initializes on first use. Each get() or
 * newInstance() call still constructs a new flag object.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Provider;

public final class BuildConfigPersonalizedBehaviorExperienceFeatureFlag_Factory implements dagger.internal.Factory {
  @Override
  public BuildConfigPersonalizedBehaviorExperienceFeatureFlag get() {
    return newInstance();
  }

  public static BuildConfigPersonalizedBehaviorExperienceFeatureFlag_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigPersonalizedBehaviorExperienceFeatureFlag newInstance() {
    return new BuildConfigPersonalizedBehaviorExperienceFeatureFlag();
  }

  public static final class InstanceHolder {
    static final BuildConfigPersonalizedBehaviorExperienceFeatureFlag_Factory INSTANCE = new BuildConfigPersonalizedBehaviorExperienceFeatureFlag_Factory();

    private InstanceHolder() {
    }
  }
}
