/*
 * Supplies the BehaviorGrowthFeatureFlag binding by passing AbstinenceRolloutControls from one
 * provider to RecoveryBindingsModule.INSTANCE.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory implements dagger.internal.Factory {
  private final Provider controlsProvider;

  private RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory(
      Provider controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  public BehaviorGrowthFeatureFlag get() {
    // The controls are fetched and cast on each call, so a provider of another type throws
    // ClassCastException here rather than at create().
    return provideBehaviorGrowthFeatureFlag((AbstinenceRolloutControls) controlsProvider.get());
  }

  public static RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory create(
      Provider controlsProvider) {
    return new RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory(controlsProvider);
  }

  public static BehaviorGrowthFeatureFlag provideBehaviorGrowthFeatureFlag(
      AbstinenceRolloutControls controls) {
    BehaviorGrowthFeatureFlag flag = RecoveryBindingsModule.INSTANCE.provideBehaviorGrowthFeatureFlag(controls);
    // The module's flag is checked for null and then returned as the same reference.
    dagger.internal.Preconditions.checkNotNullFromProvides(flag);
    return flag;
  }
}
