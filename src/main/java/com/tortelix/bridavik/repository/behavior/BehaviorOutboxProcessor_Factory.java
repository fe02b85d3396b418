/*
 * Builds BehaviorOutboxProcessor instances for the dependency graph from six providers: the
 * database, the submission, relapse-deletion and completion transports, the sync repository and
 * migration diagnostics. create wraps the providers once. Each get call then asks every provider
 * for a value and passes the values to newInstance, which calls the constructor in the same fixed
 * argument order. The factory keeps no processor of its own, so whether callers share one
 * processor depends on how the graph scopes the binding.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

public final class BehaviorOutboxProcessor_Factory implements dagger.internal.Factory<BehaviorOutboxProcessor> {
  /**
   * Providers are held unresolved, so no dependency is created until get runs. All six are final
   * and set once in the constructor.
   */
  private final Provider<BridavikDatabase> databaseProvider;

  private final Provider<BehaviorSubmissionTransport> transportProvider;

  private final Provider<BehaviorRelapseDeletionTransport> deletionTransportProvider;

  private final Provider<BehaviorCompletionTransport> completionTransportProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<BehaviorMigrationDiagnostics> diagnosticsProvider;

  private BehaviorOutboxProcessor_Factory(Provider<BridavikDatabase> databaseProvider,
      Provider<BehaviorSubmissionTransport> transportProvider,
      Provider<BehaviorRelapseDeletionTransport> deletionTransportProvider,
      Provider<BehaviorCompletionTransport> completionTransportProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<BehaviorMigrationDiagnostics> diagnosticsProvider) {
    this.databaseProvider = databaseProvider;
    this.transportProvider = transportProvider;
    this.deletionTransportProvider = deletionTransportProvider;
    this.completionTransportProvider = completionTransportProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.diagnosticsProvider = diagnosticsProvider;
  }

  @Override
  public BehaviorOutboxProcessor get() {
    // Each call resolves all six providers afresh, in declaration order, and builds a new
    // processor. If any provider throws, no processor is built.
    return newInstance(databaseProvider.get(), transportProvider.get(), deletionTransportProvider.get(), completionTransportProvider.get(), syncRepositoryProvider.get(), diagnosticsProvider.get());
  }

  /**
   * This is the only way to build the factory, since the constructor is private. Each call returns
   * a new factory holding the given providers.
   */
  public static BehaviorOutboxProcessor_Factory create(
      Provider<BridavikDatabase> databaseProvider,
      Provider<BehaviorSubmissionTransport> transportProvider,
      Provider<BehaviorRelapseDeletionTransport> deletionTransportProvider,
      Provider<BehaviorCompletionTransport> completionTransportProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<BehaviorMigrationDiagnostics> diagnosticsProvider) {
    return new BehaviorOutboxProcessor_Factory(databaseProvider, transportProvider, deletionTransportProvider, completionTransportProvider, syncRepositoryProvider, diagnosticsProvider);
  }

  /**
   * Static path that skips providers, for callers that already hold resolved dependencies. It adds
   * no null check of its own, unlike the module-backed factories.
   */
  public static BehaviorOutboxProcessor newInstance(BridavikDatabase database,
      BehaviorSubmissionTransport transport, BehaviorRelapseDeletionTransport deletionTransport,
      BehaviorCompletionTransport completionTransport, SyncRepository syncRepository,
      BehaviorMigrationDiagnostics diagnostics) {
    return new BehaviorOutboxProcessor(database, transport, deletionTransport, completionTransport, syncRepository, diagnostics);
  }
}
