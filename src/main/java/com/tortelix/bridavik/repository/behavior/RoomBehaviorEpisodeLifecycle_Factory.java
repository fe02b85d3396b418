/*
 * Builds RoomBehaviorEpisodeLifecycle instances from twelve injected providers. create stores the
 * providers without reading them. Each get call then asks every provider for its value, casts each
 * value to the type the lifecycle constructor expects and hands the results to newInstance, which
 * calls that constructor. newInstance can also be called directly with ready-made dependencies,
 * bypassing the providers. The factory holds no state beyond the twelve provider references, which
 * never change after construction.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag;
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

/**
 * Providers are held as raw types, so the compiler cannot check that each one yields the right
 * dependency; a mismatch only shows up as a ClassCastException when get runs.
 */
public final class RoomBehaviorEpisodeLifecycle_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider persistenceProvider;

  private final Provider clockProvider;

  private final Provider recommendationSourceProvider;

  private final Provider reminderOwnerProvider;

  private final Provider syncRepositoryProvider;

  private final Provider currentContextsProvider;

  private final Provider decisionTransportProvider;

  private final Provider periodTransportProvider;

  private final Provider dailyDecisionFlagProvider;

  private final Provider weeklyDecisionFlagProvider;

  private final Provider cacheRetentionProvider;

  /**
   * Private, so instances come only from create; the arguments are stored as given with no null
   * check, so a null provider fails later, with a NullPointerException inside get.
   */
  private RoomBehaviorEpisodeLifecycle_Factory(Provider databaseProvider,
      Provider persistenceProvider,
      Provider clockProvider,
      Provider recommendationSourceProvider,
      Provider reminderOwnerProvider,
      Provider syncRepositoryProvider,
      Provider currentContextsProvider,
      Provider decisionTransportProvider,
      Provider periodTransportProvider,
      Provider dailyDecisionFlagProvider,
      Provider weeklyDecisionFlagProvider,
      Provider cacheRetentionProvider) {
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

  /**
   * Builds a new lifecycle on every call, since newInstance always invokes the constructor.
   * Arguments are evaluated left to right, so providers are queried from databaseProvider through
   * cacheRetentionProvider in that order. Some field names differ from the types they are cast to:
   * persistenceProvider yields a BehaviorEpisodeActionRepository, recommendationSourceProvider a
   * NextDecisionEpisodeSource and decisionTransportProvider a BehaviorEpisodeActionTransport.
   */
  @Override
  public RoomBehaviorEpisodeLifecycle get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorEpisodeActionRepository) persistenceProvider.get(), (BehaviorClock) clockProvider.get(), (NextDecisionEpisodeSource) recommendationSourceProvider.get(), (RelapseRecoveryReminderOwner) reminderOwnerProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (CurrentContextPersistence) currentContextsProvider.get(), (BehaviorEpisodeActionTransport) decisionTransportProvider.get(), (NextDecisionPeriodTransport) periodTransportProvider.get(), (NextDecisionDailyFeatureFlag) dailyDecisionFlagProvider.get(), (NextDecisionWeeklyFeatureFlag) weeklyDecisionFlagProvider.get(), (NextDecisionCacheRetention) cacheRetentionProvider.get());
  }

  /**
   * Parameters are matched by position only; swapping two providers still compiles, because all
   * are raw Provider, but breaks the casts in get.
   */
  public static RoomBehaviorEpisodeLifecycle_Factory create(
      Provider databaseProvider,
      Provider persistenceProvider,
      Provider clockProvider,
      Provider recommendationSourceProvider,
      Provider reminderOwnerProvider,
      Provider syncRepositoryProvider,
      Provider currentContextsProvider,
      Provider decisionTransportProvider,
      Provider periodTransportProvider,
      Provider dailyDecisionFlagProvider,
      Provider weeklyDecisionFlagProvider,
      Provider cacheRetentionProvider) {
    return new RoomBehaviorEpisodeLifecycle_Factory(databaseProvider, persistenceProvider, clockProvider, recommendationSourceProvider, reminderOwnerProvider, syncRepositoryProvider, currentContextsProvider, decisionTransportProvider, periodTransportProvider, dailyDecisionFlagProvider, weeklyDecisionFlagProvider, cacheRetentionProvider);
  }

  /**
   * Takes already resolved dependencies and forwards them unchanged, in the same order, to the
   * lifecycle constructor.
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
