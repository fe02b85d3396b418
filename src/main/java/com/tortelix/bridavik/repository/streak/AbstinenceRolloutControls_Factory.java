/*
 * Dagger factory for AbstinenceRolloutControls, which needs an Android Context and the
 * personalized behavior experience flag. create() captures both providers. Each get() resolves
 * them and calls newInstance(), which constructs new controls. Whether callers share one instance
 * is decided by the bindings that use this factory, not here.
 */
package com.tortelix.bridavik.repository.streak;

import android.content.Context;

import dagger.internal.Provider;

public final class AbstinenceRolloutControls_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider personalizedExperienceFlagProvider;

  private AbstinenceRolloutControls_Factory(Provider contextProvider,
      Provider personalizedExperienceFlagProvider) {
    this.contextProvider = contextProvider;
    this.personalizedExperienceFlagProvider = personalizedExperienceFlagProvider;
  }

  @Override
  public AbstinenceRolloutControls get() {
    // The second provider must yield a PersonalizedBehaviorExperienceFeatureFlag implementation,
    // or this cast throws ClassCastException.
    return newInstance((Context) contextProvider.get(),
        (PersonalizedBehaviorExperienceFeatureFlag) personalizedExperienceFlagProvider.get());
  }

  public static AbstinenceRolloutControls_Factory create(Provider contextProvider,
      Provider personalizedExperienceFlagProvider) {
    return new AbstinenceRolloutControls_Factory(contextProvider, personalizedExperienceFlagProvider);
  }

  public static AbstinenceRolloutControls newInstance(Context context,
      PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag) {
    return new AbstinenceRolloutControls(context, personalizedExperienceFlag);
  }
}
