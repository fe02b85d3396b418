package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds BehaviorCompletionUploadTrigger from the upload scheduler and the upload feature flag.
 */
public final class BehaviorCompletionUploadTrigger_Factory implements d_2 {
  private final d_2 schedulerProvider;

  private final d_2 featureFlagProvider;

  private BehaviorCompletionUploadTrigger_Factory(
      d_2 schedulerProvider,
      d_2 featureFlagProvider) {
    this.schedulerProvider = schedulerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Providers are resolved per call, so each get() returns a new trigger. A mistyped binding
   * throws ClassCastException here.
   */
  @Override
  public BehaviorCompletionUploadTrigger get() {
    return newInstance((BehaviorUploadScheduler) schedulerProvider.get(),
        (BehaviorUploadFeatureFlag) featureFlagProvider.get());
  }

  public static BehaviorCompletionUploadTrigger_Factory create(
      d_2 schedulerProvider,
      d_2 featureFlagProvider) {
    return new BehaviorCompletionUploadTrigger_Factory(schedulerProvider, featureFlagProvider);
  }

  public static BehaviorCompletionUploadTrigger newInstance(BehaviorUploadScheduler scheduler,
      BehaviorUploadFeatureFlag featureFlag) {
    return new BehaviorCompletionUploadTrigger(scheduler, featureFlag);
  }
}
