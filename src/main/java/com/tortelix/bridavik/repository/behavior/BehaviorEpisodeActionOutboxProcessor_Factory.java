/*
 * Builds BehaviorEpisodeActionOutboxProcessor objects for dependency injection. It holds eight
 * providers, one for each constructor dependency. get() pulls a value from each provider on every
 * call and casts it to the parameter type. It then passes them to newInstance, which calls the
 * constructor in one fixed argument order. Whether a call reuses a dependency or receives a new
 * one depends only on the providers handed to create().
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;

public final class BehaviorEpisodeActionOutboxProcessor_Factory implements dagger.internal.Provider {
  /**
   * Providers are untyped, so each one must yield the type that get() casts it to; otherwise get()
   * throws ClassCastException, while create() accepts it silently.
   */
  private final dagger.internal.Provider databaseProvider;

  private final dagger.internal.Provider transportProvider;

  private final dagger.internal.Provider syncRepositoryProvider;

  private final dagger.internal.Provider sourceReadinessGatewayProvider;

  private final dagger.internal.Provider diagnosticsProvider;

  private final dagger.internal.Provider expiryConvergenceProvider;

  private final dagger.internal.Provider reconciliationSchedulerProvider;

  private final dagger.internal.Provider cacheRetentionProvider;

  /**
   * Private, so factories come only from create(); the eight providers are stored as given and
   * none is called yet.
   */
  private BehaviorEpisodeActionOutboxProcessor_Factory(dagger.internal.Provider databaseProvider,
      dagger.internal.Provider transportProvider,
      dagger.internal.Provider syncRepositoryProvider,
      dagger.internal.Provider sourceReadinessGatewayProvider,
      dagger.internal.Provider diagnosticsProvider,
      dagger.internal.Provider expiryConvergenceProvider,
      dagger.internal.Provider reconciliationSchedulerProvider,
      dagger.internal.Provider cacheRetentionProvider) {
    this.databaseProvider = databaseProvider;
    this.transportProvider = transportProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.sourceReadinessGatewayProvider = sourceReadinessGatewayProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.expiryConvergenceProvider = expiryConvergenceProvider;
    this.reconciliationSchedulerProvider = reconciliationSchedulerProvider;
    this.cacheRetentionProvider = cacheRetentionProvider;
  }

  @Override
  public BehaviorEpisodeActionOutboxProcessor get() {
    // Arguments are evaluated left to right, so providers are asked in declaration order; if one
    // throws, later providers are not called and no processor is built.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeActionTransport) transportProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (RelapseSourceReadinessGateway) sourceReadinessGatewayProvider.get(), (BehaviorMigrationDiagnostics) diagnosticsProvider.get(), (BehaviorEpisodeExpiryConvergence) expiryConvergenceProvider.get(), (BehaviorEpisodeActionReconciliationScheduler) reconciliationSchedulerProvider.get(), (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() runs.
   */
  public static BehaviorEpisodeActionOutboxProcessor_Factory create(
      dagger.internal.Provider databaseProvider,
      dagger.internal.Provider transportProvider,
      dagger.internal.Provider syncRepositoryProvider,
      dagger.internal.Provider sourceReadinessGatewayProvider,
      dagger.internal.Provider diagnosticsProvider,
      dagger.internal.Provider expiryConvergenceProvider,
      dagger.internal.Provider reconciliationSchedulerProvider,
      dagger.internal.Provider cacheRetentionProvider) {
    return new BehaviorEpisodeActionOutboxProcessor_Factory(databaseProvider, transportProvider, syncRepositoryProvider, sourceReadinessGatewayProvider, diagnosticsProvider, expiryConvergenceProvider, reconciliationSchedulerProvider, cacheRetentionProvider);
  }

  /**
   * Builds a processor from ready instances without any provider, for callers that already hold
   * the dependencies; the arguments must stay in the constructor's order.
   */
  public static BehaviorEpisodeActionOutboxProcessor newInstance(BridavikDatabase database,
      BehaviorEpisodeActionTransport transport, SyncRepository syncRepository,
      RelapseSourceReadinessGateway sourceReadinessGateway,
      BehaviorMigrationDiagnostics diagnostics, BehaviorEpisodeExpiryConvergence expiryConvergence,
      BehaviorEpisodeActionReconciliationScheduler reconciliationScheduler,
      NextDecisionCacheRetention cacheRetention) {
    return new BehaviorEpisodeActionOutboxProcessor(database, transport, syncRepository, sourceReadinessGateway, diagnostics, expiryConvergence, reconciliationScheduler, cacheRetention);
  }
}
