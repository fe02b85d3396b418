/*
 * Builds SosEpisodeProjectionFactory objects for Dagger from five providers: an episode lifecycle,
 * a source adapter, a feature flag, the user manager and analytics. Each get call asks every
 * provider again, so whether the parts are shared or new depends on how those providers are
 * scoped. The static newInstance method holds the single constructor call, which get and outside
 * callers both use.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter;
import com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics;
import com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class SosEpisodeProjectionFactory_Factory implements dagger.internal.Factory {
  private final Provider lifecycleProvider;

  private final Provider sourceAdapterProvider;

  private final Provider featureFlagProvider;

  private final Provider userManagerProvider;

  private final Provider analyticsProvider;

  /**
   * Private, so create is the only way to build this factory; the five providers are kept in the
   * order the constructor needs them.
   */
  private SosEpisodeProjectionFactory_Factory(
      Provider lifecycleProvider,
      Provider sourceAdapterProvider,
      Provider featureFlagProvider,
      Provider userManagerProvider,
      Provider analyticsProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.sourceAdapterProvider = sourceAdapterProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SosEpisodeProjectionFactory get() {
    // The raw providers are cast in constructor order; a provider bound to the wrong type fails
    // here with ClassCastException, not when the factory is later used.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (SosEpisodeSourceAdapter) sourceAdapterProvider.get(), (SosInterventionFeatureFlag) featureFlagProvider.get(), (UserManager) userManagerProvider.get(), (SosInterventionAnalytics) analyticsProvider.get());
  }

  public static SosEpisodeProjectionFactory_Factory create(
      Provider lifecycleProvider,
      Provider sourceAdapterProvider,
      Provider featureFlagProvider,
      Provider userManagerProvider,
      Provider analyticsProvider) {
    // Each call builds a new factory object, unlike the key-module factories, because this one
    // holds providers.
    return new SosEpisodeProjectionFactory_Factory(lifecycleProvider, sourceAdapterProvider, featureFlagProvider, userManagerProvider, analyticsProvider);
  }

  public static SosEpisodeProjectionFactory newInstance(
      BehaviorEpisodeLifecycle lifecycle, SosEpisodeSourceAdapter sourceAdapter,
      SosInterventionFeatureFlag featureFlag, UserManager userManager,
      SosInterventionAnalytics analytics) {
    // Argument order must match the SosEpisodeProjectionFactory constructor: lifecycle, source
    // adapter, feature flag, user manager, analytics.
    return new SosEpisodeProjectionFactory(lifecycle, sourceAdapter, featureFlag, userManager, analytics);
  }
}
