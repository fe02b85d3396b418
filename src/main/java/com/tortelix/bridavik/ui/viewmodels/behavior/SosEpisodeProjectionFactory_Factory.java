package com.tortelix.bridavik.ui.viewmodels.behavior;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter;
import com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics;
import com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag;
import com.tortelix.bridavik.utils.UserManager;

import md.Provider2;

public final class SosEpisodeProjectionFactory_Factory implements Provider2 {
  private final Provider2 lifecycleProvider;

  private final Provider2 sourceAdapterProvider;

  private final Provider2 featureFlagProvider;

  private final Provider2 userManagerProvider;

  private final Provider2 analyticsProvider;

  /**
   * Private, so instances come only through create(). The parameter order here is the order that
   * get() forwards them in.
   */
  private SosEpisodeProjectionFactory_Factory(
      Provider2 lifecycleProvider,
      Provider2 sourceAdapterProvider,
      Provider2 featureFlagProvider,
      Provider2 userManagerProvider,
      Provider2 analyticsProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.sourceAdapterProvider = sourceAdapterProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SosEpisodeProjectionFactory get() {
    // Each call fetches all five dependencies and builds a new projection factory. A provider
    // yielding the wrong type fails at its cast.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (SosEpisodeSourceAdapter) sourceAdapterProvider.get(), (SosInterventionFeatureFlag) featureFlagProvider.get(), (UserManager) userManagerProvider.get(), (SosInterventionAnalytics) analyticsProvider.get());
  }

  public static SosEpisodeProjectionFactory_Factory create(
      Provider2 lifecycleProvider,
      Provider2 sourceAdapterProvider,
      Provider2 featureFlagProvider,
      Provider2 userManagerProvider,
      Provider2 analyticsProvider) {
    return new SosEpisodeProjectionFactory_Factory(lifecycleProvider, sourceAdapterProvider, featureFlagProvider, userManagerProvider, analyticsProvider);
  }

  /**
   * The argument order must match the constructor: lifecycle, source adapter, feature flag, user
   * manager, analytics.
   */
  public static SosEpisodeProjectionFactory newInstance(
      BehaviorEpisodeLifecycle lifecycle, SosEpisodeSourceAdapter sourceAdapter,
      SosInterventionFeatureFlag featureFlag, UserManager userManager,
      SosInterventionAnalytics analytics) {
    return new SosEpisodeProjectionFactory(lifecycle, sourceAdapter, featureFlag, userManager, analytics);
  }
}
