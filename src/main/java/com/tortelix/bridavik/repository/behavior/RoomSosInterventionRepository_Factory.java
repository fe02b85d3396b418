/*
 * Builds RoomSosInterventionRepository instances from seven providers. It takes the same database,
 * source changes, sync, clock and id dependencies as RoomSosEpisodeSourceAdapter_Factory, plus a
 * BehaviorEpisodeLifecycle inserted second and a SosInterventionAnalytics placed last. get
 * resolves all seven in constructor order and passes them through newInstance to the repository
 * constructor.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

public final class RoomSosInterventionRepository_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Second in every parameter list here, so it shifts the positions of the dependencies shared
   * with the SOS adapter factory; copying argument lists between the two must account for it.
   */
  private final Provider lifecycleProvider;

  private final Provider sourceChangesProvider;

  private final Provider syncRepositoryProvider;

  private final Provider clockProvider;

  private final Provider idProvider;

  private final Provider analyticsProvider;

  private RoomSosInterventionRepository_Factory(Provider databaseProvider,
      Provider lifecycleProvider,
      Provider sourceChangesProvider,
      Provider syncRepositoryProvider, Provider clockProvider,
      Provider idProvider, Provider analyticsProvider) {
    this.databaseProvider = databaseProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.sourceChangesProvider = sourceChangesProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.clockProvider = clockProvider;
    this.idProvider = idProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call resolves every provider and builds a new repository; a provider yielding the wrong
   * type fails its cast with a ClassCastException.
   */
  @Override
  public RoomSosInterventionRepository get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeLifecycle) lifecycleProvider.get(), (BehaviorEpisodeSourceChanges) sourceChangesProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorClock) clockProvider.get(), (SosEventIdProvider) idProvider.get(), (SosInterventionAnalytics) analyticsProvider.get());
  }

  public static RoomSosInterventionRepository_Factory create(
      Provider databaseProvider,
      Provider lifecycleProvider,
      Provider sourceChangesProvider,
      Provider syncRepositoryProvider, Provider clockProvider,
      Provider idProvider, Provider analyticsProvider) {
    return new RoomSosInterventionRepository_Factory(databaseProvider, lifecycleProvider, sourceChangesProvider, syncRepositoryProvider, clockProvider, idProvider, analyticsProvider);
  }

  /**
   * Takes resolved dependencies directly and passes them unchanged, in the same order, to the
   * constructor.
   */
  public static RoomSosInterventionRepository newInstance(BridavikDatabase database,
      BehaviorEpisodeLifecycle lifecycle, BehaviorEpisodeSourceChanges sourceChanges,
      SyncRepository syncRepository, BehaviorClock clock, SosEventIdProvider idProvider,
      SosInterventionAnalytics analytics) {
    return new RoomSosInterventionRepository(database, lifecycle, sourceChanges, syncRepository, clock, idProvider, analytics);
  }
}
