/*
 * Derives the PersonalInsightReadFeatureFlag binding from AbstinenceRolloutControls. get()
 * resolves the controls and lets RecoveryBindingsModule.INSTANCE turn them into the flag, which
 * must not be null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.PersonalInsightReadFeatureFlag;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvidePersonalInsightReadFeatureFlagFactory implements dagger.internal.Factory<PersonalInsightReadFeatureFlag> {
  private final Provider<AbstinenceRolloutControls> controlsProvider;

  private RecoveryBindingsModule_ProvidePersonalInsightReadFeatureFlagFactory(
      Provider<AbstinenceRolloutControls> controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  public PersonalInsightReadFeatureFlag get() {
    // The flag is requested from the module again on each get() with a newly resolved controls
    // object, so no flag object is held between calls.
    return providePersonalInsightReadFeatureFlag(controlsProvider.get());
  }

  public static RecoveryBindingsModule_ProvidePersonalInsightReadFeatureFlagFactory create(
      Provider<AbstinenceRolloutControls> controlsProvider) {
    return new RecoveryBindingsModule_ProvidePersonalInsightReadFeatureFlagFactory(controlsProvider);
  }

  public static PersonalInsightReadFeatureFlag providePersonalInsightReadFeatureFlag(
      AbstinenceRolloutControls controls) {
    PersonalInsightReadFeatureFlag flag = RecoveryBindingsModule.INSTANCE.providePersonalInsightReadFeatureFlag(controls);
    // A null flag from the module throws NullPointerException instead of being returned.
    Preconditions.checkNotNullFromProvides(flag);
    return flag;
  }
}
