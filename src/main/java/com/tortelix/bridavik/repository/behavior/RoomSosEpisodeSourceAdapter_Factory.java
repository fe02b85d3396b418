/*
 * Builds RoomSosEpisodeSourceAdapter instances from five providers: database, episode source
 * changes, sync repository, clock and an SOS event id provider. get resolves all five in that
 * order, casts each and forwards them through newInstance to the adapter constructor. The factory
 * holds nothing but the provider references.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

public final class RoomSosEpisodeSourceAdapter_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider sourceChangesProvider;

  private final Provider syncRepositoryProvider;

  private final Provider clockProvider;

  /**
   * Holds a provider whose value is a SosEventIdProvider, so get calls get on this field and
   * passes the result on as idProvider.
   */
  private final Provider idProvider;

  private RoomSosEpisodeSourceAdapter_Factory(Provider databaseProvider,
      Provider sourceChangesProvider,
      Provider syncRepositoryProvider, Provider clockProvider,
      Provider idProvider) {
    this.databaseProvider = databaseProvider;
    this.sourceChangesProvider = sourceChangesProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.clockProvider = clockProvider;
    this.idProvider = idProvider;
  }

  /**
   * Returns a new adapter on each call; a null provider field causes a NullPointerException here,
   * since the constructor stores its arguments without checks.
   */
  @Override
  public RoomSosEpisodeSourceAdapter get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeSourceChanges) sourceChangesProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorClock) clockProvider.get(), (SosEventIdProvider) idProvider.get());
  }

  public static RoomSosEpisodeSourceAdapter_Factory create(
      Provider databaseProvider,
      Provider sourceChangesProvider,
      Provider syncRepositoryProvider, Provider clockProvider,
      Provider idProvider) {
    return new RoomSosEpisodeSourceAdapter_Factory(databaseProvider, sourceChangesProvider, syncRepositoryProvider, clockProvider, idProvider);
  }

  public static RoomSosEpisodeSourceAdapter newInstance(BridavikDatabase database,
      BehaviorEpisodeSourceChanges sourceChanges, SyncRepository syncRepository, BehaviorClock clock,
      SosEventIdProvider idProvider) {
    return new RoomSosEpisodeSourceAdapter(database, sourceChanges, syncRepository, clock, idProvider);
  }
}
