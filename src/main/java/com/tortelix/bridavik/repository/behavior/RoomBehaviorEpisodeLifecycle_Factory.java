package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag;
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import md.d_2;

/**
 * Builds a RoomBehaviorEpisodeLifecycle from twelve stored dependency sources. It keeps only those
 * sources and never holds a built lifecycle.
 */
public final class RoomBehaviorEpisodeLifecycle_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 persistenceProvider;

  private final d_2 clockProvider;

  private final d_2 recommendationSourceProvider;

  private final d_2 reminderOwnerProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 currentContextsProvider;

  private final d_2 decisionTransportProvider;

  private final d_2 periodTransportProvider;

  private final d_2 dailyDecisionFlagProvider;

  private final d_2 weeklyDecisionFlagProvider;

  private final d_2 cacheRetentionProvider;

  /**
   * The constructor is private, so instances come only through create. The fields are assigned in
   * the same order create passes its arguments.
   */
  private RoomBehaviorEpisodeLifecycle_Factory(d_2 databaseProvider,
      d_2 persistenceProvider,
      d_2 clockProvider,
      d_2 recommendationSourceProvider,
      d_2 reminderOwnerProvider,
      d_2 syncRepositoryProvider,
      d_2 currentContextsProvider,
      d_2 decisionTransportProvider,
      d_2 periodTransportProvider,
      d_2 dailyDecisionFlagProvider,
      d_2 weeklyDecisionFlagProvider,
      d_2 cacheRetentionProvider) {
    this.databaseProvider = databaseProvider;
    this.persistenceProvider = persistenceProvider;
    this.clockProvider = clockProvider;
    this.recommendationSourceProvider = recommendationSourceProvider;
    this.reminderOwnerProvider = reminderOwnerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.currentContextsProvider = currentContextsProvider;
    this.decisionTransportProvider = decisionTransportProvider;
    this.periodTransportProvider = periodTransportProvider;
    this.dailyDecisionFlagProvider = dailyDecisionFlagProvider;
    this.weeklyDecisionFlagProvider = weeklyDecisionFlagProvider;
    this.cacheRetentionProvider = cacheRetentionProvider;
  }

  @Override
  public RoomBehaviorEpisodeLifecycle get() {
    // Every call fetches all twelve dependencies again and constructs a new lifecycle, so this
    // class caches nothing. Each fetched value is cast to its parameter type. A source bound to
    // the wrong type fails here with ClassCastException, not when create runs.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeActionRepository) persistenceProvider.get(), (BehaviorClock) clockProvider.get(), (NextDecisionEpisodeSource) recommendationSourceProvider.get(), (RelapseRecoveryReminderOwner) reminderOwnerProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (CurrentContextPersistence) currentContextsProvider.get(), (BehaviorEpisodeActionTransport) decisionTransportProvider.get(), (NextDecisionPeriodTransport) periodTransportProvider.get(), (NextDecisionDailyFeatureFlag) dailyDecisionFlagProvider.get(), (NextDecisionWeeklyFeatureFlag) weeklyDecisionFlagProvider.get(), (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  /**
   * All twelve parameters share one declared type, so swapping two arguments still compiles. The
   * mistake only shows when get casts the fetched values.
   */
  public static RoomBehaviorEpisodeLifecycle_Factory create(
      d_2 databaseProvider,
      d_2 persistenceProvider,
      d_2 clockProvider,
      d_2 recommendationSourceProvider,
      d_2 reminderOwnerProvider,
      d_2 syncRepositoryProvider,
      d_2 currentContextsProvider,
      d_2 decisionTransportProvider,
      d_2 periodTransportProvider,
      d_2 dailyDecisionFlagProvider,
      d_2 weeklyDecisionFlagProvider,
      d_2 cacheRetentionProvider) {
    return new RoomBehaviorEpisodeLifecycle_Factory(databaseProvider, persistenceProvider, clockProvider, recommendationSourceProvider, reminderOwnerProvider, syncRepositoryProvider, currentContextsProvider, decisionTransportProvider, periodTransportProvider, dailyDecisionFlagProvider, weeklyDecisionFlagProvider, cacheRetentionProvider);
  }

  /**
   * Builds directly from ready dependencies and fetches nothing. The argument order must match the
   * RoomBehaviorEpisodeLifecycle constructor.
   */
  public static RoomBehaviorEpisodeLifecycle newInstance(BridavikDatabase database,
      BehaviorEpisodeActionRepository persistence, BehaviorClock clock,
      NextDecisionEpisodeSource recommendationSource, RelapseRecoveryReminderOwner reminderOwner,
      SyncRepository syncRepository, CurrentContextPersistence currentContexts,
      BehaviorEpisodeActionTransport decisionTransport, NextDecisionPeriodTransport periodTransport,
      NextDecisionDailyFeatureFlag dailyDecisionFlag,
      NextDecisionWeeklyFeatureFlag weeklyDecisionFlag, NextDecisionCacheRetention cacheRetention) {
    return new RoomBehaviorEpisodeLifecycle(database, persistence, clock, recommendationSource, reminderOwner, syncRepository, currentContexts, decisionTransport, periodTransport, dailyDecisionFlag, weeklyDecisionFlag, cacheRetention);
  }
}
