/*
 * Builds RecoveryProgressViewModel for Dagger out of nine dependency providers. create only stores
 * the providers; each get() call then asks every provider for one value and hands the nine results
 * to newInstance, which passes them to the view model constructor in the same fixed order. Nothing
 * is cached here, so each get() yields a new view model, and whether its dependencies are shared
 * depends on what each Provider returns. newInstance is public and static, so code already holding
 * the dependencies can build the view model without a factory.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel;
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummarySource;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplaySource;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator;
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource;
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RecoveryProgressViewModel_Factory implements dagger.internal.Factory<RecoveryProgressViewModel> {
  /**
   * First constructor argument; the fields below follow the constructor's parameter order, from
   * the display source down to the long-term change read model.
   */
  private final Provider<RecoveryDisplaySource> recoveryDisplayRepositoryProvider;

  private final Provider<RecoveryRecommendationOrchestrator> recommendationOrchestratorProvider;

  private final Provider<BehaviorGrowthSummarySource> growthSummarySourceProvider;

  private final Provider<RecoveryWeeklyReviewSource> weeklyReviewSourceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RecoveryProgressLearningFeatures> learningFeaturesProvider;

  private final Provider<BehaviorEpisodeLifecycle> periodLifecycleProvider;

  private final Provider<NextDecisionWeeklyFeatureFlag> weeklyDecisionFlagProvider;

  private final Provider<LongTermChangeVerifiedReadModel> longTermChangeProvider;

  /**
   * Private, so instances come only through create; providers are kept exactly as given and none
   * is asked for a value until get().
   */
  private RecoveryProgressViewModel_Factory(
      Provider<RecoveryDisplaySource> recoveryDisplayRepositoryProvider,
      Provider<RecoveryRecommendationOrchestrator> recommendationOrchestratorProvider,
      Provider<BehaviorGrowthSummarySource> growthSummarySourceProvider,
      Provider<RecoveryWeeklyReviewSource> weeklyReviewSourceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RecoveryProgressLearningFeatures> learningFeaturesProvider,
      Provider<BehaviorEpisodeLifecycle> periodLifecycleProvider,
      Provider<NextDecisionWeeklyFeatureFlag> weeklyDecisionFlagProvider,
      Provider<LongTermChangeVerifiedReadModel> longTermChangeProvider) {
    // No null check: a null provider is stored silently and fails with a NullPointerException only
    // when get() dereferences it.
    this.recoveryDisplayRepositoryProvider = recoveryDisplayRepositoryProvider;
    this.recommendationOrchestratorProvider = recommendationOrchestratorProvider;
    this.growthSummarySourceProvider = growthSummarySourceProvider;
    this.weeklyReviewSourceProvider = weeklyReviewSourceProvider;
    this.userManagerProvider = userManagerProvider;
    this.learningFeaturesProvider = learningFeaturesProvider;
    this.periodLifecycleProvider = periodLifecycleProvider;
    this.weeklyDecisionFlagProvider = weeklyDecisionFlagProvider;
    this.longTermChangeProvider = longTermChangeProvider;
  }

  @Override
  public RecoveryProgressViewModel get() {
    // Java evaluates these arguments left to right, so providers are asked in constructor order
    // and, if one throws, the later ones are never called. Example: a failing UserManager
    // provider, the fifth, means the learning features, lifecycle, weekly flag and long-term
    // change providers are not touched.
    return newInstance(recoveryDisplayRepositoryProvider.get(), recommendationOrchestratorProvider.get(), growthSummarySourceProvider.get(), weeklyReviewSourceProvider.get(), userManagerProvider.get(), learningFeaturesProvider.get(), periodLifecycleProvider.get(), weeklyDecisionFlagProvider.get(), longTermChangeProvider.get());
  }

  public static RecoveryProgressViewModel_Factory create(
      Provider<RecoveryDisplaySource> recoveryDisplayRepositoryProvider,
      Provider<RecoveryRecommendationOrchestrator> recommendationOrchestratorProvider,
      Provider<BehaviorGrowthSummarySource> growthSummarySourceProvider,
      Provider<RecoveryWeeklyReviewSource> weeklyReviewSourceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RecoveryProgressLearningFeatures> learningFeaturesProvider,
      Provider<BehaviorEpisodeLifecycle> periodLifecycleProvider,
      Provider<NextDecisionWeeklyFeatureFlag> weeklyDecisionFlagProvider,
      Provider<LongTermChangeVerifiedReadModel> longTermChangeProvider) {
    // Returns a new factory on every call, unlike the single shared instance handed out by the
    // key-module factory.
    return new RecoveryProgressViewModel_Factory(recoveryDisplayRepositoryProvider, recommendationOrchestratorProvider, growthSummarySourceProvider, weeklyReviewSourceProvider, userManagerProvider, learningFeaturesProvider, periodLifecycleProvider, weeklyDecisionFlagProvider, longTermChangeProvider);
  }

  public static RecoveryProgressViewModel newInstance(RecoveryDisplaySource recoveryDisplayRepository,
      RecoveryRecommendationOrchestrator recommendationOrchestrator,
      BehaviorGrowthSummarySource growthSummarySource,
      RecoveryWeeklyReviewSource weeklyReviewSource, UserManager userManager,
      RecoveryProgressLearningFeatures learningFeatures,
      BehaviorEpisodeLifecycle periodLifecycle, NextDecisionWeeklyFeatureFlag weeklyDecisionFlag,
      LongTermChangeVerifiedReadModel longTermChange) {
    // This argument order is the one that both get() and direct callers rely on to match the
    // constructor.
    return new RecoveryProgressViewModel(recoveryDisplayRepository, recommendationOrchestrator, growthSummarySource, weeklyReviewSource, userManager, learningFeatures, periodLifecycle, weeklyDecisionFlag, longTermChange);
  }
}
