/*
 * Supplies the PaidActivationCommandProcessor binding, which joins the paid activation flow, the
 * initialization and the command inbox. The auth, billing and onboarding adapter factories in this
 * package each take a processor of this type as their only input. get() resolves the three
 * providers, casts them and reaches PaidActivationBindingsModule.INSTANCE through the static
 * method.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox;
import com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor;
import com.tortelix.bridavik.analytics.activation.PaidActivationFlow;
import com.tortelix.bridavik.analytics.activation.PaidActivationInitialization;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvidePaidActivationCommandProcessorFactory implements dagger.internal.Factory {
  private final Provider paidActivationFlowProvider;

  private final Provider initializationProvider;

  private final Provider commandInboxProvider;

  private PaidActivationBindingsModule_ProvidePaidActivationCommandProcessorFactory(
      Provider paidActivationFlowProvider,
      Provider initializationProvider,
      Provider commandInboxProvider) {
    this.paidActivationFlowProvider = paidActivationFlowProvider;
    this.initializationProvider = initializationProvider;
    this.commandInboxProvider = commandInboxProvider;
  }

  @Override
  public PaidActivationCommandProcessor get() {
    // Flow, initialization and inbox are resolved in that order on every call. The factory itself
    // keeps no instance between calls, so each get() builds through the module anew.
    return providePaidActivationCommandProcessor((PaidActivationFlow) paidActivationFlowProvider.get(), (PaidActivationInitialization) initializationProvider.get(), (PaidActivationCommandInbox) commandInboxProvider.get());
  }

  public static PaidActivationBindingsModule_ProvidePaidActivationCommandProcessorFactory create(
      Provider paidActivationFlowProvider,
      Provider initializationProvider,
      Provider commandInboxProvider) {
    return new PaidActivationBindingsModule_ProvidePaidActivationCommandProcessorFactory(paidActivationFlowProvider, initializationProvider, commandInboxProvider);
  }

  public static PaidActivationCommandProcessor providePaidActivationCommandProcessor(
      PaidActivationFlow paidActivationFlow, PaidActivationInitialization initialization,
      PaidActivationCommandInbox commandInbox) {
    PaidActivationCommandProcessor processor = PaidActivationBindingsModule.INSTANCE.providePaidActivationCommandProcessor(paidActivationFlow, initialization, commandInbox);
    // A null processor from the module fails here, before any adapter receives it.
    dagger.internal.Preconditions.checkNotNullFromProvides(processor);
    return processor;
  }
}
