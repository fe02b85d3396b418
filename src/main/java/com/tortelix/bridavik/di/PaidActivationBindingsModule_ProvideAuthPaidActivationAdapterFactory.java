/*
 * Supplies the AuthPaidActivationAdapter binding by passing the PaidActivationCommandProcessor
 * from a single provider to PaidActivationBindingsModule.INSTANCE, with get() delegating to the
 * static method below.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory implements dagger.internal.Factory {
  /**
   * This is an untyped Provider, and its value is cast to PaidActivationCommandProcessor only in
   * get().
   */
  private final Provider processorProvider;

  private PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory(
      Provider processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public AuthPaidActivationAdapter get() {
    // No instance is kept, so each get() asks the processor provider again and builds through the
    // module again. A wrongly bound provider fails with ClassCastException only at this point.
    return provideAuthPaidActivationAdapter((PaidActivationCommandProcessor) processorProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory create(
      Provider processorProvider) {
    return new PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory(processorProvider);
  }

  /**
   * This method is static so the binding can be built without a factory instance. The module's own
   * object is returned, whatever Preconditions.checkNotNullFromProvides does with it.
   */
  public static AuthPaidActivationAdapter provideAuthPaidActivationAdapter(
      PaidActivationCommandProcessor processor) {
    AuthPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideAuthPaidActivationAdapter(processor);
    dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
