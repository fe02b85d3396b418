package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import md.d_2;

/**
 * Builds a RoomSosEpisodeSourceAdapter from five stored dependency sources. Each get returns a new
 * adapter, and this class keeps nothing between calls.
 */
public final class RoomSosEpisodeSourceAdapter_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 sourceChangesProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 clockProvider;

  private final d_2 idProvider;

  private RoomSosEpisodeSourceAdapter_Factory(d_2 databaseProvider,
      d_2 sourceChangesProvider,
      d_2 syncRepositoryProvider, d_2 clockProvider,
      d_2 idProvider) {
    this.databaseProvider = databaseProvider;
    this.sourceChangesProvider = sourceChangesProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.clockProvider = clockProvider;
    this.idProvider = idProvider;
  }

  @Override
  public RoomSosEpisodeSourceAdapter get() {
    // All five dependencies are fetched and cast on every call. A source bound to the wrong type
    // throws ClassCastException here.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeSourceChanges) sourceChangesProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorClock) clockProvider.get(), (SosEventIdProvider) idProvider.get());
  }

  public static RoomSosEpisodeSourceAdapter_Factory create(
      d_2 databaseProvider,
      d_2 sourceChangesProvider,
      d_2 syncRepositoryProvider, d_2 clockProvider,
      d_2 idProvider) {
    return new RoomSosEpisodeSourceAdapter_Factory(databaseProvider, sourceChangesProvider, syncRepositoryProvider, clockProvider, idProvider);
  }

  /**
   * Constructs from ready dependencies without fetching. The order must match the
   * RoomSosEpisodeSourceAdapter constructor, with source changes second and the id provider last.
   */
  public static RoomSosEpisodeSourceAdapter newInstance(BridavikDatabase database,
      BehaviorEpisodeSourceChanges sourceChanges, SyncRepository syncRepository, BehaviorClock clock,
      SosEventIdProvider idProvider) {
    return new RoomSosEpisodeSourceAdapter(database, sourceChanges, syncRepository, clock, idProvider);
  }
}
