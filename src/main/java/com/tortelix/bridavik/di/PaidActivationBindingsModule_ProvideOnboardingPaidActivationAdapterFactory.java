/*
 * Supplies the OnboardingPaidActivationAdapter binding by feeding the
 * PaidActivationCommandProcessor from its one provider to PaidActivationBindingsModule.INSTANCE.
 * The channel selection factory in this package takes an adapter of this type as one of its
 * inputs.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory implements dagger.internal.Factory {
  private final Provider processorProvider;

  private PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory(
      Provider processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public OnboardingPaidActivationAdapter get() {
    // The processor is fetched and cast on every call, so a wrongly bound provider surfaces as
    // ClassCastException here. Nothing is cached between calls.
    return provideOnboardingPaidActivationAdapter((PaidActivationCommandProcessor) processorProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory create(
      Provider processorProvider) {
    return new PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory(processorProvider);
  }

  /**
   * The module's object itself is returned after Preconditions.checkNotNullFromProvides, so callers of this method and of get()
   * receive that same reference.
   */
  public static OnboardingPaidActivationAdapter provideOnboardingPaidActivationAdapter(
      PaidActivationCommandProcessor processor) {
    OnboardingPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideOnboardingPaidActivationAdapter(processor);
    // Rejects a null from the module method before it can be returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
