package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;

import md.d_2;

public final class PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory implements d_2 {
  private final d_2 processorProvider;

  private PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory(
      d_2 processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public AuthPaidActivationAdapter get() {
    return provideAuthPaidActivationAdapter((PaidActivationCommandProcessor) processorProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory create(
      d_2 processorProvider) {
    return new PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory(processorProvider);
  }

  /**
   * This method is static so the binding can be built without a factory instance. The module's own
   * object is returned, whatever a.a_2.f does with it.
   */
  public static AuthPaidActivationAdapter provideAuthPaidActivationAdapter(
      PaidActivationCommandProcessor processor) {
    AuthPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideAuthPaidActivationAdapter(processor);
    a.a_2.f(adapter);
    return adapter;
  }
}
