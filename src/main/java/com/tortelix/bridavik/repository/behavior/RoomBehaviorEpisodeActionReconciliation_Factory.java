package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Creates a new reconciliation on every get(), fetching all eight dependencies each time.
 */
public final class RoomBehaviorEpisodeActionReconciliation_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 remoteProvider;

  private final d_2 clockProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 userPreferencesProvider;

  private final d_2 reminderOwnerProvider;

  private final d_2 expiryConvergenceProvider;

  private final d_2 cacheRetentionProvider;

  private RoomBehaviorEpisodeActionReconciliation_Factory(d_2 databaseProvider,
      d_2 remoteProvider,
      d_2 clockProvider,
      d_2 syncRepositoryProvider,
      d_2 userPreferencesProvider,
      d_2 reminderOwnerProvider,
      d_2 expiryConvergenceProvider,
      d_2 cacheRetentionProvider) {
    this.databaseProvider = databaseProvider;
    this.remoteProvider = remoteProvider;
    this.clockProvider = clockProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.reminderOwnerProvider = reminderOwnerProvider;
    this.expiryConvergenceProvider = expiryConvergenceProvider;
    this.cacheRetentionProvider = cacheRetentionProvider;
  }

  @Override
  public RoomBehaviorEpisodeActionReconciliation get() {
    // Casts run in argument order; any provider wired to the wrong type throws ClassCastException
    // here, before construction.
    return newInstance((BridavikDatabase) databaseProvider.get(),
        (BehaviorEpisodeActionChangesRemote) remoteProvider.get(), (BehaviorClock) clockProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(), (EncryptedUserPreferences) userPreferencesProvider.get(),
        (RelapseRecoveryReminderOwner) reminderOwnerProvider.get(),
        (BehaviorEpisodeExpiryConvergence) expiryConvergenceProvider.get(),
        (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  /**
   * All eight parameters share one type, so reordering them compiles; keep the order database,
   * remote, clock, sync repository, user preferences, reminder owner, expiry convergence, cache
   * retention.
   */
  public static RoomBehaviorEpisodeActionReconciliation_Factory create(
      d_2 databaseProvider,
      d_2 remoteProvider,
      d_2 clockProvider,
      d_2 syncRepositoryProvider,
      d_2 userPreferencesProvider,
      d_2 reminderOwnerProvider,
      d_2 expiryConvergenceProvider,
      d_2 cacheRetentionProvider) {
    // Passes the providers through unchanged, in the order received.
    return new RoomBehaviorEpisodeActionReconciliation_Factory(databaseProvider, remoteProvider, clockProvider, syncRepositoryProvider, userPreferencesProvider, reminderOwnerProvider, expiryConvergenceProvider, cacheRetentionProvider);
  }

  /**
   * Builds directly from concrete dependencies, skipping provider lookups and casts.
   */
  public static RoomBehaviorEpisodeActionReconciliation newInstance(BridavikDatabase database,
      BehaviorEpisodeActionChangesRemote remote, BehaviorClock clock,
      SyncRepository syncRepository, EncryptedUserPreferences userPreferences,
      RelapseRecoveryReminderOwner reminderOwner,
      BehaviorEpisodeExpiryConvergence expiryConvergence,
      NextDecisionCacheRetention cacheRetention) {
    return new RoomBehaviorEpisodeActionReconciliation(database, remote, clock, syncRepository, userPreferences, reminderOwner, expiryConvergence, cacheRetention);
  }
}
