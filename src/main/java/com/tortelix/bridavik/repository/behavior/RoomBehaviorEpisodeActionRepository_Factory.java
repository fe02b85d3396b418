package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

/**
 * Each get() constructs a new repository from six freshly fetched dependencies.
 */
public final class RoomBehaviorEpisodeActionRepository_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 schedulerProvider;

  private final d_2 clockProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 reminderOwnerProvider;

  private final d_2 cacheRetentionProvider;

  private RoomBehaviorEpisodeActionRepository_Factory(d_2 databaseProvider,
      d_2 schedulerProvider,
      d_2 clockProvider,
      d_2 syncRepositoryProvider,
      d_2 reminderOwnerProvider,
      d_2 cacheRetentionProvider) {
    this.databaseProvider = databaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.reminderOwnerProvider = reminderOwnerProvider;
    this.cacheRetentionProvider = cacheRetentionProvider;
  }

  @Override
  public RoomBehaviorEpisodeActionRepository get() {
    // A provider bound to the wrong type fails here with ClassCastException, not when the factory
    // is created.
    return newInstance((BridavikDatabase) databaseProvider.get(),
        (BehaviorEpisodeActionUploadScheduler) schedulerProvider.get(), (BehaviorClock) clockProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (RelapseRecoveryReminderOwner) reminderOwnerProvider.get(),
        (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  /**
   * Six same-typed parameters: keep the order database, scheduler, clock, sync repository,
   * reminder owner, cache retention.
   */
  public static RoomBehaviorEpisodeActionRepository_Factory create(
      d_2 databaseProvider,
      d_2 schedulerProvider,
      d_2 clockProvider,
      d_2 syncRepositoryProvider,
      d_2 reminderOwnerProvider,
      d_2 cacheRetentionProvider) {
    return new RoomBehaviorEpisodeActionRepository_Factory(databaseProvider, schedulerProvider, clockProvider, syncRepositoryProvider, reminderOwnerProvider, cacheRetentionProvider);
  }

  /**
   * Direct path for callers that already hold the six dependencies.
   */
  public static RoomBehaviorEpisodeActionRepository newInstance(BridavikDatabase database,
      BehaviorEpisodeActionUploadScheduler scheduler, BehaviorClock clock,
      SyncRepository syncRepository, RelapseRecoveryReminderOwner reminderOwner,
      NextDecisionCacheRetention cacheRetention) {
    return new RoomBehaviorEpisodeActionRepository(database, scheduler, clock, syncRepository, reminderOwner, cacheRetention);
  }
}
