/*
 * Dagger factory for RoomBehaviorEpisodeActionRepository, which takes the app database, an episode
 * action upload scheduler, the behavior clock, the sync repository, the reminder owner and
 * next-decision cache retention. Unlike the reconciliation factory, it takes an upload scheduler
 * instead of a changes remote and has no user preferences. Each get resolves all six providers and
 * builds a new repository through newInstance.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class RoomBehaviorEpisodeActionRepository_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider schedulerProvider;

  private final Provider clockProvider;

  private final Provider syncRepositoryProvider;

  private final Provider reminderOwnerProvider;

  private final Provider cacheRetentionProvider;

  /**
   * The order of fields, create arguments and newInstance parameters must match by position;
   * because every provider is raw, swapping two would compile and only fail at a cast in get.
   */
  private RoomBehaviorEpisodeActionRepository_Factory(Provider databaseProvider,
      Provider schedulerProvider,
      Provider clockProvider,
      Provider syncRepositoryProvider,
      Provider reminderOwnerProvider,
      Provider cacheRetentionProvider) {
    this.databaseProvider = databaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.reminderOwnerProvider = reminderOwnerProvider;
    this.cacheRetentionProvider = cacheRetentionProvider;
  }

  @Override
  public RoomBehaviorEpisodeActionRepository get() {
    // Casts turn the raw providers' Object results into typed dependencies; a wrong binding throws
    // ClassCastException here.
    return newInstance((BridavikDatabase) databaseProvider.get(),
        (BehaviorEpisodeActionUploadScheduler) schedulerProvider.get(), (BehaviorClock) clockProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (RelapseRecoveryReminderOwner) reminderOwnerProvider.get(),
        (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  public static RoomBehaviorEpisodeActionRepository_Factory create(
      Provider databaseProvider,
      Provider schedulerProvider,
      Provider clockProvider,
      Provider syncRepositoryProvider,
      Provider reminderOwnerProvider,
      Provider cacheRetentionProvider) {
    return new RoomBehaviorEpisodeActionRepository_Factory(databaseProvider, schedulerProvider, clockProvider, syncRepositoryProvider, reminderOwnerProvider, cacheRetentionProvider);
  }

  /**
   * Constructs the repository from caller-supplied instances instead of providers.
   */
  public static RoomBehaviorEpisodeActionRepository newInstance(BridavikDatabase database,
      BehaviorEpisodeActionUploadScheduler scheduler, BehaviorClock clock,
      SyncRepository syncRepository, RelapseRecoveryReminderOwner reminderOwner,
      NextDecisionCacheRetention cacheRetention) {
    return new RoomBehaviorEpisodeActionRepository(database, scheduler, clock, syncRepository, reminderOwner, cacheRetention);
  }
}
