/*
 * Supplies the BillingPaidActivationAdapter binding from one PaidActivationCommandProcessor
 * provider, the same input shape as the auth and onboarding adapter factories.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory implements dagger.internal.Factory {
  private final Provider processorProvider;

  private PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory(
      Provider processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public BillingPaidActivationAdapter get() {
    // Resolves the processor on every call and casts it, so a provider of another type throws
    // ClassCastException here.
    return provideBillingPaidActivationAdapter((PaidActivationCommandProcessor) processorProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory create(
      Provider processorProvider) {
    return new PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory(processorProvider);
  }

  public static BillingPaidActivationAdapter provideBillingPaidActivationAdapter(
      PaidActivationCommandProcessor processor) {
    BillingPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideBillingPaidActivationAdapter(processor);
    // A null adapter from the module stops here instead of reaching code that injects it.
    dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
