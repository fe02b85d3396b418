/*
 * Gathers eight dependencies into one RecoveryProgressLearningFeatures value, a type from the
 * recovery view-model package. The eight are the behavior growth flag, the personal insight reader
 * and analytics, the personal map reader, the proactive protection projection owner and plan
 * runtime, the abstinence rollout controls and the personalized behavior experience flag. get()
 * resolves all eight providers, and the static provide method hands them to
 * RecoveryBindingsModule.INSTANCE, then null-checks the bundle. Sibling factories here produce
 * several of these inputs, such as the insight reader, the insight analytics and the map reader.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionPlanRuntime;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner;
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag;
import com.tortelix.bridavik.repository.recovery.PersonalInsightAnalytics;
import com.tortelix.bridavik.repository.recovery.PersonalInsightReader;
import com.tortelix.bridavik.repository.recovery.PersonalMapReader;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;
import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressLearningFeatures;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryProgressLearningFeaturesFactory implements dagger.internal.Factory<RecoveryProgressLearningFeatures> {
  /**
   * Eight providers, stored in the same order as the module method's parameters; get() reads them
   * in that order.
   */
  private final Provider<BehaviorGrowthFeatureFlag> behaviorGrowthFeatureFlagProvider;

  private final Provider<PersonalInsightReader> personalInsightReaderProvider;

  private final Provider<PersonalInsightAnalytics> personalInsightAnalyticsProvider;

  private final Provider<PersonalMapReader> personalMapReaderProvider;

  /**
   * Owner and runtime are separate providers, so each is resolved on its own within a get() call.
   */
  private final Provider<ProactiveProtectionProjectionOwner> proactiveProtectionOwnerProvider;

  private final Provider<ProactiveProtectionPlanRuntime> proactivePlanRuntimeProvider;

  /**
   * The rollout controls are injected directly here, and they are also the input for the insight
   * read flag and map V2 flag bindings in this module.
   */
  private final Provider<AbstinenceRolloutControls> controlsProvider;

  private final Provider<PersonalizedBehaviorExperienceFeatureFlag> personalizedExperienceFlagProvider;

  /**
   * Only create() calls this constructor; it stores the providers without resolving any of them.
   */
  private RecoveryBindingsModule_ProvideRecoveryProgressLearningFeaturesFactory(
      Provider<BehaviorGrowthFeatureFlag> behaviorGrowthFeatureFlagProvider,
      Provider<PersonalInsightReader> personalInsightReaderProvider,
      Provider<PersonalInsightAnalytics> personalInsightAnalyticsProvider,
      Provider<PersonalMapReader> personalMapReaderProvider,
      Provider<ProactiveProtectionProjectionOwner> proactiveProtectionOwnerProvider,
      Provider<ProactiveProtectionPlanRuntime> proactivePlanRuntimeProvider,
      Provider<AbstinenceRolloutControls> controlsProvider,
      Provider<PersonalizedBehaviorExperienceFeatureFlag> personalizedExperienceFlagProvider) {
    this.behaviorGrowthFeatureFlagProvider = behaviorGrowthFeatureFlagProvider;
    this.personalInsightReaderProvider = personalInsightReaderProvider;
    this.personalInsightAnalyticsProvider = personalInsightAnalyticsProvider;
    this.personalMapReaderProvider = personalMapReaderProvider;
    this.proactiveProtectionOwnerProvider = proactiveProtectionOwnerProvider;
    this.proactivePlanRuntimeProvider = proactivePlanRuntimeProvider;
    this.controlsProvider = controlsProvider;
    this.personalizedExperienceFlagProvider = personalizedExperienceFlagProvider;
  }

  @Override
  public RecoveryProgressLearningFeatures get() {
    // Resolves all eight providers left to right before the module is called; if any provider
    // throws, later ones are not asked and no bundle is built. Each call resolves them again, so
    // this factory holds no bundle between calls.
    return provideRecoveryProgressLearningFeatures(behaviorGrowthFeatureFlagProvider.get(), personalInsightReaderProvider.get(), personalInsightAnalyticsProvider.get(), personalMapReaderProvider.get(), proactiveProtectionOwnerProvider.get(), proactivePlanRuntimeProvider.get(), controlsProvider.get(), personalizedExperienceFlagProvider.get());
  }

  /**
   * Each parameter has a distinct Provider type argument, so swapping two is a compile error
   * rather than a silent miswiring; keep this signature in step with the constructor.
   */
  public static RecoveryBindingsModule_ProvideRecoveryProgressLearningFeaturesFactory create(
      Provider<BehaviorGrowthFeatureFlag> behaviorGrowthFeatureFlagProvider,
      Provider<PersonalInsightReader> personalInsightReaderProvider,
      Provider<PersonalInsightAnalytics> personalInsightAnalyticsProvider,
      Provider<PersonalMapReader> personalMapReaderProvider,
      Provider<ProactiveProtectionProjectionOwner> proactiveProtectionOwnerProvider,
      Provider<ProactiveProtectionPlanRuntime> proactivePlanRuntimeProvider,
      Provider<AbstinenceRolloutControls> controlsProvider,
      Provider<PersonalizedBehaviorExperienceFeatureFlag> personalizedExperienceFlagProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryProgressLearningFeaturesFactory(behaviorGrowthFeatureFlagProvider, personalInsightReaderProvider, personalInsightAnalyticsProvider, personalMapReaderProvider, proactiveProtectionOwnerProvider, proactivePlanRuntimeProvider, controlsProvider, personalizedExperienceFlagProvider);
  }

  /**
   * Static path for callers already holding the eight values; it applies the same null check as
   * get().
   */
  public static RecoveryProgressLearningFeatures provideRecoveryProgressLearningFeatures(
      BehaviorGrowthFeatureFlag behaviorGrowthFeatureFlag, PersonalInsightReader personalInsightReader,
      PersonalInsightAnalytics personalInsightAnalytics, PersonalMapReader personalMapReader,
      ProactiveProtectionProjectionOwner proactiveProtectionProjectionOwner,
      ProactiveProtectionPlanRuntime proactiveProtectionPlanRuntime,
      AbstinenceRolloutControls controls,
      PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag) {
    RecoveryProgressLearningFeatures features = RecoveryBindingsModule.INSTANCE.provideRecoveryProgressLearningFeatures(behaviorGrowthFeatureFlag, personalInsightReader, personalInsightAnalytics, personalMapReader, proactiveProtectionProjectionOwner, proactiveProtectionPlanRuntime, controls, personalizedExperienceFlag);
    // Throws NullPointerException if the module returns null for the bundle.
    Preconditions.checkNotNullFromProvides(features);
    return features;
  }
}
