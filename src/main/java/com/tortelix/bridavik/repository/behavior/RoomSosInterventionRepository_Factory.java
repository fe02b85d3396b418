package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import md.d_2;

/**
 * Builds a RoomSosInterventionRepository from seven stored dependency sources, including the
 * episode lifecycle and analytics. No built repository is retained.
 */
public final class RoomSosInterventionRepository_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 lifecycleProvider;

  private final d_2 sourceChangesProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 clockProvider;

  private final d_2 idProvider;

  private final d_2 analyticsProvider;

  private RoomSosInterventionRepository_Factory(d_2 databaseProvider,
      d_2 lifecycleProvider,
      d_2 sourceChangesProvider,
      d_2 syncRepositoryProvider, d_2 clockProvider,
      d_2 idProvider, d_2 analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.sourceChangesProvider = sourceChangesProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.clockProvider = clockProvider;
    this.idProvider = idProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RoomSosInterventionRepository get() {
    // Every call fetches all seven dependencies and constructs a new repository. The lifecycle is
    // cast to the BehaviorEpisodeLifecycle type, so any implementation fits, while the other casts
    // require the exact parameter types.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeLifecycle) lifecycleProvider.get(), (BehaviorEpisodeSourceChanges) sourceChangesProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorClock) clockProvider.get(), (SosEventIdProvider) idProvider.get(), (SosInterventionAnalytics) analyticsProvider.get());
  }

  public static RoomSosInterventionRepository_Factory create(
      d_2 databaseProvider,
      d_2 lifecycleProvider,
      d_2 sourceChangesProvider,
      d_2 syncRepositoryProvider, d_2 clockProvider,
      d_2 idProvider, d_2 analyticsProvider) {
    return new RoomSosInterventionRepository_Factory(databaseProvider, lifecycleProvider, sourceChangesProvider, syncRepositoryProvider, clockProvider, idProvider, analyticsProvider);
  }

  /**
   * Builds directly from ready dependencies. The argument order must match the
   * RoomSosInterventionRepository constructor, because create forwards its sources positionally.
   */
  public static RoomSosInterventionRepository newInstance(BridavikDatabase database,
      BehaviorEpisodeLifecycle lifecycle, BehaviorEpisodeSourceChanges sourceChanges,
      SyncRepository syncRepository, BehaviorClock clock, SosEventIdProvider idProvider,
      SosInterventionAnalytics analytics) {
    return new RoomSosInterventionRepository(database, lifecycle, sourceChanges, syncRepository, clock, idProvider, analytics);
  }
}
