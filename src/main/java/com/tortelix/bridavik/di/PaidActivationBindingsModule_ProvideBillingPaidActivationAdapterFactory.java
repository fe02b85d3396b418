package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;

import md.d_2;

public final class PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory implements d_2 {
  private final d_2 processorProvider;

  private PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory(
      d_2 processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public BillingPaidActivationAdapter get() {
    // Each call asks the processor provider again and calls the module again. This factory keeps
    // no instance, so any reuse of the adapter is up to the module and the processor provider.
    return provideBillingPaidActivationAdapter((PaidActivationCommandProcessor) processorProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory create(
      d_2 processorProvider) {
    return new PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory(processorProvider);
  }

  public static BillingPaidActivationAdapter provideBillingPaidActivationAdapter(
      PaidActivationCommandProcessor processor) {
    BillingPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideBillingPaidActivationAdapter(processor);
    a.a_2.f(adapter);
    return adapter;
  }
}
