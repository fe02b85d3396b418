/*
 * Supplies the PaidActivationInitialization binding, which needs no inputs, so one shared factory
 * object serves every create() call.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.PaidActivationInitialization;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvidePaidActivationInitializationFactory implements dagger.internal.Factory {
  @Override
  public PaidActivationInitialization get() {
    return providePaidActivationInitialization();
  }

  public static PaidActivationBindingsModule_ProvidePaidActivationInitializationFactory create() {
    // Returns the holder's single instance instead of a new factory. The JVM initializes the
    // holder class once, on first use, even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static PaidActivationInitialization providePaidActivationInitialization() {
    PaidActivationInitialization initialization = PaidActivationBindingsModule.INSTANCE.providePaidActivationInitialization();
    dagger.internal.Preconditions.checkNotNullFromProvides(initialization);
    return initialization;
  }

  public static final class InstanceHolder {
    static final PaidActivationBindingsModule_ProvidePaidActivationInitializationFactory INSTANCE = new PaidActivationBindingsModule_ProvidePaidActivationInitializationFactory();

    private InstanceHolder() {}
  }
}
