/*
 * Stateless Dagger factory for the BehaviorSubmissionIdProvider binding. create() always returns
 * the single holder instance, and each get() asks the module for its provider lambda.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class BehaviorCaptureProviderModule_ProvideBehaviorSubmissionIdProviderFactory implements dagger.internal.Factory {
  @Override
  public BehaviorSubmissionIdProvider get() {
    return provideBehaviorSubmissionIdProvider();
  }

  public static BehaviorCaptureProviderModule_ProvideBehaviorSubmissionIdProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BehaviorSubmissionIdProvider provideBehaviorSubmissionIdProvider() {
    BehaviorSubmissionIdProvider provider = BehaviorCaptureProviderModule.INSTANCE.provideBehaviorSubmissionIdProvider();
    // Throws on a null from the module, so a null provider never reaches callers.
    dagger.internal.Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  /**
   * The factory object is built only when create() first loads this holder.
   */
  public static final class InstanceHolder {
    static final BehaviorCaptureProviderModule_ProvideBehaviorSubmissionIdProviderFactory INSTANCE = new BehaviorCaptureProviderModule_ProvideBehaviorSubmissionIdProviderFactory();

    private InstanceHolder() {
    }
  }
}
