/*
 * Derives the PersonalMapV2FeatureFlag binding from AbstinenceRolloutControls through
 * RecoveryBindingsModule.INSTANCE. The personal insight read flag factory takes the same input.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.PersonalMapV2FeatureFlag;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory implements dagger.internal.Factory<PersonalMapV2FeatureFlag> {
  private final Provider<AbstinenceRolloutControls> controlsProvider;

  private RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory(
      Provider<AbstinenceRolloutControls> controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  public PersonalMapV2FeatureFlag get() {
    // Each call resolves the controls again and asks the module again; nothing is stored.
    return providePersonalMapV2FeatureFlag(controlsProvider.get());
  }

  /**
   * create() keeps the provider unresolved until get() runs.
   */
  public static RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory create(
      Provider<AbstinenceRolloutControls> controlsProvider) {
    return new RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory(controlsProvider);
  }

  public static PersonalMapV2FeatureFlag providePersonalMapV2FeatureFlag(
      AbstinenceRolloutControls controls) {
    PersonalMapV2FeatureFlag flag = RecoveryBindingsModule.INSTANCE.providePersonalMapV2FeatureFlag(controls);
    // A null flag throws NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(flag);
    return flag;
  }
}
