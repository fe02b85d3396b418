/*
 * Dagger factory for BehaviorCompletionUploadTrigger, which takes an upload scheduler and an
 * upload feature flag. The two providers captured by create() are read on every get(), scheduler
 * first, and the cast results go to newInstance. That static method also lets callers build a
 * trigger without going through providers.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class BehaviorCompletionUploadTrigger_Factory implements dagger.internal.Factory {
  private final Provider schedulerProvider;

  private final Provider featureFlagProvider;

  private BehaviorCompletionUploadTrigger_Factory(
      Provider schedulerProvider,
      Provider featureFlagProvider) {
    this.schedulerProvider = schedulerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public BehaviorCompletionUploadTrigger get() {
    // These casts work on raw providers, so a mismatched binding throws ClassCastException here.
    return newInstance((BehaviorUploadScheduler) schedulerProvider.get(),
        (BehaviorUploadFeatureFlag) featureFlagProvider.get());
  }

  public static BehaviorCompletionUploadTrigger_Factory create(
      Provider schedulerProvider,
      Provider featureFlagProvider) {
    return new BehaviorCompletionUploadTrigger_Factory(schedulerProvider, featureFlagProvider);
  }

  public static BehaviorCompletionUploadTrigger newInstance(BehaviorUploadScheduler scheduler,
      BehaviorUploadFeatureFlag featureFlag) {
    return new BehaviorCompletionUploadTrigger(scheduler, featureFlag);
  }
}
