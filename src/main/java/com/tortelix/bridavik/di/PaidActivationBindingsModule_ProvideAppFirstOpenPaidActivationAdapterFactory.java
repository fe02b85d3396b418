/*
 * Builds an AppFirstOpenPaidActivationAdapter for Dagger. It pulls a paid activation flow, a
 * legacy migration and an initialization from three providers and passes them to the shared
 * PaidActivationBindingsModule instance. The factory holds only the providers, and get() resolves
 * all three on each call. Because the constructor is private, create() is the only way to build
 * one.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter;
import com.tortelix.bridavik.analytics.activation.LegacyPaidActivationMigration;
import com.tortelix.bridavik.analytics.activation.PaidActivationFlow;
import com.tortelix.bridavik.analytics.activation.PaidActivationInitialization;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvideAppFirstOpenPaidActivationAdapterFactory implements dagger.internal.Factory {
  private final Provider paidActivationFlowProvider;

  private final Provider legacyMigrationProvider;

  private final Provider initializationProvider;

  private PaidActivationBindingsModule_ProvideAppFirstOpenPaidActivationAdapterFactory(
      Provider paidActivationFlowProvider,
      Provider legacyMigrationProvider,
      Provider initializationProvider) {
    this.paidActivationFlowProvider = paidActivationFlowProvider;
    this.legacyMigrationProvider = legacyMigrationProvider;
    this.initializationProvider = initializationProvider;
  }

  @Override
  public AppFirstOpenPaidActivationAdapter get() {
    // Java evaluates these arguments left to right, so the flow provider is asked first, then the
    // migration, then the initialization. A provider bound to the wrong type throws
    // ClassCastException here, not at create().
    return provideAppFirstOpenPaidActivationAdapter((PaidActivationFlow) paidActivationFlowProvider.get(), (LegacyPaidActivationMigration) legacyMigrationProvider.get(), (PaidActivationInitialization) initializationProvider.get());
  }

  public static PaidActivationBindingsModule_ProvideAppFirstOpenPaidActivationAdapterFactory create(
      Provider paidActivationFlowProvider,
      Provider legacyMigrationProvider,
      Provider initializationProvider) {
    return new PaidActivationBindingsModule_ProvideAppFirstOpenPaidActivationAdapterFactory(paidActivationFlowProvider, legacyMigrationProvider, initializationProvider);
  }

  public static AppFirstOpenPaidActivationAdapter provideAppFirstOpenPaidActivationAdapter(
      PaidActivationFlow paidActivationFlow, LegacyPaidActivationMigration legacyMigration,
      PaidActivationInitialization initialization) {
    AppFirstOpenPaidActivationAdapter adapter = PaidActivationBindingsModule.INSTANCE.provideAppFirstOpenPaidActivationAdapter(paidActivationFlow, legacyMigration, initialization);
    // A null from the module method is rejected here rather than handed to the graph.
    dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
