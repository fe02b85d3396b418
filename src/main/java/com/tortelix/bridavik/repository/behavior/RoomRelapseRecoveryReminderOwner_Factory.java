/*
 * Builds RoomRelapseRecoveryReminderOwner instances from ten injected providers covering storage,
 * the current user, a feature flag, scheduling and notification delivery, time and sync. create
 * stores the providers; get resolves all ten in constructor order, casts each to its expected type
 * and passes them to newInstance, which invokes the owner's constructor. The providers are fixed
 * after construction and are the factory's only state.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter;
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource;
import com.tortelix.bridavik.utils.preferences.NotificationPreferences;
import dagger.internal.Provider;

/**
 * Raw Provider fields give no compile-time type checking, so a wrongly bound provider is only
 * detected by the cast in get.
 */
public final class RoomRelapseRecoveryReminderOwner_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider userManagerProvider;

  /**
   * Yields a RelapseRecoveryFeatureFlag, a different type from the BehaviorUploadFeatureFlag taken
   * by other factories in this package.
   */
  private final Provider featureFlagProvider;

  private final Provider schedulerProvider;

  private final Provider notifierProvider;

  private final Provider notificationPreferencesProvider;

  private final Provider clockProvider;

  private final Provider syncRepositoryProvider;

  /**
   * The last two providers are both notification delivery types with similar names; their order
   * matters, since swapping them compiles but fails the casts in get.
   */
  private final Provider notificationDeliveryArbiterProvider;

  private final Provider notificationDeliveryConflictSourceProvider;

  private RoomRelapseRecoveryReminderOwner_Factory(Provider databaseProvider,
      Provider userManagerProvider,
      Provider featureFlagProvider,
      Provider schedulerProvider,
      Provider notifierProvider,
      Provider notificationPreferencesProvider,
      Provider clockProvider, Provider syncRepositoryProvider,
      Provider notificationDeliveryArbiterProvider,
      Provider notificationDeliveryConflictSourceProvider) {
    this.databaseProvider = databaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.schedulerProvider = schedulerProvider;
    this.notifierProvider = notifierProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.clockProvider = clockProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.notificationDeliveryArbiterProvider = notificationDeliveryArbiterProvider;
    this.notificationDeliveryConflictSourceProvider = notificationDeliveryConflictSourceProvider;
  }

  /**
   * Each call resolves every provider afresh and returns a new owner; evaluation runs left to
   * right, from databaseProvider through notificationDeliveryConflictSourceProvider, so a provider
   * that throws stops resolution of those after it.
   */
  @Override
  public RoomRelapseRecoveryReminderOwner get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (UserManager) userManagerProvider.get(), (RelapseRecoveryFeatureFlag) featureFlagProvider.get(), (RelapseRecoveryReminderScheduler) schedulerProvider.get(), (RelapseRecoveryReminderNotifier) notifierProvider.get(), (NotificationPreferences) notificationPreferencesProvider.get(), (BehaviorClock) clockProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (NotificationDeliveryArbiter) notificationDeliveryArbiterProvider.get(), (NotificationDeliveryConflictSource) notificationDeliveryConflictSourceProvider.get());
  }

  /**
   * Parameters are positional and unchecked; a null provider is accepted here and only fails, with
   * a NullPointerException, when get reads it.
   */
  public static RoomRelapseRecoveryReminderOwner_Factory create(
      Provider databaseProvider, Provider userManagerProvider,
      Provider featureFlagProvider,
      Provider schedulerProvider,
      Provider notifierProvider,
      Provider notificationPreferencesProvider,
      Provider clockProvider, Provider syncRepositoryProvider,
      Provider notificationDeliveryArbiterProvider,
      Provider notificationDeliveryConflictSourceProvider) {
    return new RoomRelapseRecoveryReminderOwner_Factory(databaseProvider, userManagerProvider, featureFlagProvider, schedulerProvider, notifierProvider, notificationPreferencesProvider, clockProvider, syncRepositoryProvider, notificationDeliveryArbiterProvider, notificationDeliveryConflictSourceProvider);
  }

  /**
   * Direct construction path for callers that already hold the ten dependencies; they reach the
   * constructor unchanged and in the same order.
   */
  public static RoomRelapseRecoveryReminderOwner newInstance(BridavikDatabase database,
      UserManager userManager, RelapseRecoveryFeatureFlag featureFlag,
      RelapseRecoveryReminderScheduler scheduler, RelapseRecoveryReminderNotifier notifier,
      NotificationPreferences notificationPreferences, BehaviorClock clock,
      SyncRepository syncRepository, NotificationDeliveryArbiter notificationDeliveryArbiter,
      NotificationDeliveryConflictSource notificationDeliveryConflictSource) {
    return new RoomRelapseRecoveryReminderOwner(database, userManager, featureFlag, scheduler, notifier, notificationPreferences, clock, syncRepository, notificationDeliveryArbiter, notificationDeliveryConflictSource);
  }
}
