/*
 * Stateless Dagger factory for the BehaviorRequestIdProvider binding. create() always returns the
 * one holder instance, and every get() asks the module for the provider lambda.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class BehaviorCaptureProviderModule_ProvideBehaviorRequestIdProviderFactory implements dagger.internal.Factory {
  @Override
  public BehaviorRequestIdProvider get() {
    return provideBehaviorRequestIdProvider();
  }

  public static BehaviorCaptureProviderModule_ProvideBehaviorRequestIdProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BehaviorRequestIdProvider provideBehaviorRequestIdProvider() {
    BehaviorRequestIdProvider provider = BehaviorCaptureProviderModule.INSTANCE.provideBehaviorRequestIdProvider();
    // Throws on a null from the module, so callers never receive a null provider.
    dagger.internal.Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  /**
   * The holder class delays building the factory until create() first touches it.
   */
  public static final class InstanceHolder {
    static final BehaviorCaptureProviderModule_ProvideBehaviorRequestIdProviderFactory INSTANCE = new BehaviorCaptureProviderModule_ProvideBehaviorRequestIdProviderFactory();

    private InstanceHolder() {
    }
  }
}
