/*
 * Builds the home recommendation view model from eight providers covering its episode source,
 * ordinary recommendation orchestrator, user manager, clock, two feature flags, episode lifecycle
 * and proactive protection owner. create stores the providers, and each get call reads every
 * provider once and passes the eight values to newInstance, which forwards them unchanged to the
 * view model constructor in the same order.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import com.tortelix.bridavik.repository.behavior.BehaviorClock;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource;
import com.tortelix.bridavik.repository.home.HomeRecommendationFeatureFlag;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator;
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class HomeRecommendationViewModel_Factory implements dagger.internal.Factory<HomeRecommendationViewModel> {
  private final Provider<HomeRecommendationEpisodeSource> episodeSourceProvider;

  /**
   * Feeds the view model's ordinaryRecommendation parameter, which takes a recovery recommendation
   * orchestrator.
   */
  private final Provider<RecoveryRecommendationOrchestrator> ordinaryRecommendationProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BehaviorClock> clockProvider;

  /**
   * Home recommendation flag; it is separate from the daily decision flag below, and the two go to
   * different constructor slots.
   */
  private final Provider<HomeRecommendationFeatureFlag> featureFlagProvider;

  private final Provider<BehaviorEpisodeLifecycle> lifecycleProvider;

  private final Provider<NextDecisionDailyFeatureFlag> dailyDecisionFlagProvider;

  /**
   * Supplies the last constructor argument, named proactiveProtectionProjectionOwner in
   * newInstance.
   */
  private final Provider<ProactiveProtectionProjectionOwner> proactiveProtectionOwnerProvider;

  /**
   * Private, so instances come only from create; the eight fields never change after this.
   */
  private HomeRecommendationViewModel_Factory(
      Provider<HomeRecommendationEpisodeSource> episodeSourceProvider,
      Provider<RecoveryRecommendationOrchestrator> ordinaryRecommendationProvider,
      Provider<UserManager> userManagerProvider, Provider<BehaviorClock> clockProvider,
      Provider<HomeRecommendationFeatureFlag> featureFlagProvider,
      Provider<BehaviorEpisodeLifecycle> lifecycleProvider,
      Provider<NextDecisionDailyFeatureFlag> dailyDecisionFlagProvider,
      Provider<ProactiveProtectionProjectionOwner> proactiveProtectionOwnerProvider) {
    this.episodeSourceProvider = episodeSourceProvider;
    this.ordinaryRecommendationProvider = ordinaryRecommendationProvider;
    this.userManagerProvider = userManagerProvider;
    this.clockProvider = clockProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.dailyDecisionFlagProvider = dailyDecisionFlagProvider;
    this.proactiveProtectionOwnerProvider = proactiveProtectionOwnerProvider;
  }

  @Override
  public HomeRecommendationViewModel get() {
    // Providers are read in declaration order, episode source first and proactive owner last, so
    // any side effects of obtaining them follow that order. Adding a dependency means adding a
    // provider here, in create, in the constructor and in newInstance at the same position.
    return newInstance(episodeSourceProvider.get(), ordinaryRecommendationProvider.get(), userManagerProvider.get(), clockProvider.get(), featureFlagProvider.get(), lifecycleProvider.get(), dailyDecisionFlagProvider.get(), proactiveProtectionOwnerProvider.get());
  }

  public static HomeRecommendationViewModel_Factory create(
      Provider<HomeRecommendationEpisodeSource> episodeSourceProvider,
      Provider<RecoveryRecommendationOrchestrator> ordinaryRecommendationProvider,
      Provider<UserManager> userManagerProvider, Provider<BehaviorClock> clockProvider,
      Provider<HomeRecommendationFeatureFlag> featureFlagProvider,
      Provider<BehaviorEpisodeLifecycle> lifecycleProvider,
      Provider<NextDecisionDailyFeatureFlag> dailyDecisionFlagProvider,
      Provider<ProactiveProtectionProjectionOwner> proactiveProtectionOwnerProvider) {
    return new HomeRecommendationViewModel_Factory(episodeSourceProvider, ordinaryRecommendationProvider, userManagerProvider, clockProvider, featureFlagProvider, lifecycleProvider, dailyDecisionFlagProvider, proactiveProtectionOwnerProvider);
  }

  /**
   * Lets callers that already hold all eight dependencies build the view model without providers;
   * the argument order here is the constructor's order.
   */
  public static HomeRecommendationViewModel newInstance(
      HomeRecommendationEpisodeSource episodeSource,
      RecoveryRecommendationOrchestrator ordinaryRecommendation, UserManager userManager,
      BehaviorClock clock, HomeRecommendationFeatureFlag featureFlag,
      BehaviorEpisodeLifecycle lifecycle, NextDecisionDailyFeatureFlag dailyDecisionFeatureFlag,
      ProactiveProtectionProjectionOwner proactiveProtectionProjectionOwner) {
    return new HomeRecommendationViewModel(episodeSource, ordinaryRecommendation, userManager, clock, featureFlag, lifecycle, dailyDecisionFeatureFlag, proactiveProtectionProjectionOwner);
  }
}
