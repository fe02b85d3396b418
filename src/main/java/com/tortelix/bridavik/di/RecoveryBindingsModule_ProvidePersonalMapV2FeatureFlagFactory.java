package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.PersonalMapV2FeatureFlag;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import checks.ProvisionChecks;
import providers.Provider2;

/**
 * Builds PersonalMapV2FeatureFlag from AbstinenceRolloutControls. The flag object is requested
 * from the module anew on every get() and is never stored in this class.
 */
public final class RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory implements Provider2<PersonalMapV2FeatureFlag> {
  private final Provider2<AbstinenceRolloutControls> controlsProvider;

  private RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory(
      Provider2<AbstinenceRolloutControls> controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  public PersonalMapV2FeatureFlag get() {
    return providePersonalMapV2FeatureFlag(controlsProvider.get());
  }

  public static RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory create(
      Provider2<AbstinenceRolloutControls> controlsProvider) {
    return new RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory(controlsProvider);
  }

  /**
   * Callable without a factory instance. The result is checked before it is returned.
   */
  public static PersonalMapV2FeatureFlag providePersonalMapV2FeatureFlag(
      AbstinenceRolloutControls controls) {
    PersonalMapV2FeatureFlag flag = RecoveryBindingsModule.INSTANCE.providePersonalMapV2FeatureFlag(controls);
    ProvisionChecks.requireProvided(flag);
    return flag;
  }
}
