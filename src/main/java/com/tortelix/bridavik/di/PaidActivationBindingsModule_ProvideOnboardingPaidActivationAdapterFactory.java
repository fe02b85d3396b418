package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;

import md.d_2;

/**
 * Instances come only from create(), since the constructor is private.
 */
public final class PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory implements d_2 {
  private final d_2 processorProvider;

  private PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory(
      d_2 processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public OnboardingPaidActivationAdapter get() {
    return provideOnboardingPaidActivationAdapter((PaidActivationCommandProcessor) processorProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory create(
      d_2 processorProvider) {
    return new PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory(processorProvider);
  }

  /**
   * The module's object itself is returned after a.a_2.f, so callers of this method and of get()
   * receive that same reference.
   */
  public static OnboardingPaidActivationAdapter provideOnboardingPaidActivationAdapter(
      PaidActivationCommandProcessor processor) {
    OnboardingPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideOnboardingPaidActivationAdapter(processor);
    a.a_2.f(adapter);
    return adapter;
  }
}
