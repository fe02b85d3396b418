package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import md.d_2;

public final class RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory implements d_2 {
  private final d_2 controlsProvider;

  private RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory(
      d_2 controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  public BehaviorGrowthFeatureFlag get() {
    // The controls are fetched again on every call and cast here, so a provider of another type
    // fails at get(), not at create().
    return provideBehaviorGrowthFeatureFlag((AbstinenceRolloutControls) controlsProvider.get());
  }

  public static RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory create(
      d_2 controlsProvider) {
    return new RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory(controlsProvider);
  }

  public static BehaviorGrowthFeatureFlag provideBehaviorGrowthFeatureFlag(
      AbstinenceRolloutControls controls) {
    BehaviorGrowthFeatureFlag flag = RecoveryBindingsModule.INSTANCE.provideBehaviorGrowthFeatureFlag(controls);
    a.a_2.f(flag);
    return flag;
  }
}
