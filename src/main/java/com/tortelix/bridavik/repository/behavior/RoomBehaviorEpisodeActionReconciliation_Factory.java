/*
 * Dagger factory for RoomBehaviorEpisodeActionReconciliation, which depends on eight
 * collaborators: the app database, the episode action changes remote, the behavior clock, the sync
 * repository, encrypted user preferences, the reminder owner, expiry convergence and next-decision
 * cache retention. create stores one provider per dependency, and get resolves all eight on every
 * call and passes them to newInstance, which invokes the constructor.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RoomBehaviorEpisodeActionReconciliation_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider remoteProvider;

  private final Provider clockProvider;

  private final Provider syncRepositoryProvider;

  private final Provider userPreferencesProvider;

  private final Provider reminderOwnerProvider;

  private final Provider expiryConvergenceProvider;

  private final Provider cacheRetentionProvider;

  /**
   * Parameter order here, in create and in newInstance must stay aligned, because all three pass
   * providers and values by position and the raw Provider type will not catch a swap.
   */
  private RoomBehaviorEpisodeActionReconciliation_Factory(Provider databaseProvider,
      Provider remoteProvider,
      Provider clockProvider,
      Provider syncRepositoryProvider,
      Provider userPreferencesProvider,
      Provider reminderOwnerProvider,
      Provider expiryConvergenceProvider,
      Provider cacheRetentionProvider) {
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
    // Every provider returns Object through the raw type, so each cast is checked at runtime and a
    // mismatched binding surfaces as ClassCastException on this call.
    return newInstance((BridavikDatabase) databaseProvider.get(),
        (BehaviorEpisodeActionChangesRemote) remoteProvider.get(), (BehaviorClock) clockProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(), (EncryptedUserPreferences) userPreferencesProvider.get(),
        (RelapseRecoveryReminderOwner) reminderOwnerProvider.get(),
        (BehaviorEpisodeExpiryConvergence) expiryConvergenceProvider.get(),
        (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  public static RoomBehaviorEpisodeActionReconciliation_Factory create(
      Provider databaseProvider,
      Provider remoteProvider,
      Provider clockProvider,
      Provider syncRepositoryProvider,
      Provider userPreferencesProvider,
      Provider reminderOwnerProvider,
      Provider expiryConvergenceProvider,
      Provider cacheRetentionProvider) {
    // Returns a new factory on each call; the providers are kept, not resolved, until get runs.
    return new RoomBehaviorEpisodeActionReconciliation_Factory(databaseProvider, remoteProvider, clockProvider, syncRepositoryProvider, userPreferencesProvider, reminderOwnerProvider, expiryConvergenceProvider, cacheRetentionProvider);
  }

  /**
   * Builds the reconciliation straight from instances, with no provider lookups.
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
