/*
 * Builds DopamineCheckinViewModel from eight providers held in final fields. create wraps them in
 * a new factory, and get draws one value from each provider and forwards them to newInstance.
 * newInstance calls the constructor directly, so a caller that already holds the dependencies can
 * skip the providers. No other state is kept between calls.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository;
import com.tortelix.bridavik.repository.behavior.BehaviorCapture;
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class DopamineCheckinViewModel_Factory implements dagger.internal.Factory {
  private final Provider dopamineReflectionRepositoryProvider;

  private final Provider dopamineCheckinDayRepositoryProvider;

  private final Provider userManagerProvider;

  private final Provider challengeRepositoryProvider;

  private final Provider appPreferencesProvider;

  private final Provider analyticsRecorderProvider;

  private final Provider activityCatalogRepositoryProvider;

  private final Provider behaviorCaptureProvider;

  /**
   * The constructor is private, so create is the entry point. All eight parameters share the raw
   * Provider type, so swapping two still compiles and fails only when get casts the results.
   */
  private DopamineCheckinViewModel_Factory(
      Provider dopamineReflectionRepositoryProvider,
      Provider dopamineCheckinDayRepositoryProvider,
      Provider userManagerProvider,
      Provider challengeRepositoryProvider,
      Provider appPreferencesProvider,
      Provider analyticsRecorderProvider,
      Provider activityCatalogRepositoryProvider,
      Provider behaviorCaptureProvider) {
    // Each field keeps the provider as passed, and none is read until get runs.
    this.dopamineReflectionRepositoryProvider = dopamineReflectionRepositoryProvider;
    this.dopamineCheckinDayRepositoryProvider = dopamineCheckinDayRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.analyticsRecorderProvider = analyticsRecorderProvider;
    this.activityCatalogRepositoryProvider = activityCatalogRepositoryProvider;
    this.behaviorCaptureProvider = behaviorCaptureProvider;
  }

  @Override
  public DopamineCheckinViewModel get() {
    // Every call fetches from all eight providers, left to right, and builds a new view model.
    // Whether the dependencies are shared between view models depends on each provider's own
    // scoping. A provider that yields the wrong type throws a ClassCastException at its cast.
    return newInstance((DopamineReflectionRepository) dopamineReflectionRepositoryProvider.get(), (DopamineCheckinDayRepository) dopamineCheckinDayRepositoryProvider.get(), (UserManager) userManagerProvider.get(), (ChallengeRepository) challengeRepositoryProvider.get(), (AppPreferences) appPreferencesProvider.get(), (TypedAnalyticsRecorder) analyticsRecorderProvider.get(), (ActivityCatalogRepository) activityCatalogRepositoryProvider.get(), (BehaviorCapture) behaviorCaptureProvider.get());
  }

  /**
   * The parameter order here must match the private constructor, the cast order in get and the
   * signature of newInstance.
   */
  public static DopamineCheckinViewModel_Factory create(
      Provider dopamineReflectionRepositoryProvider,
      Provider dopamineCheckinDayRepositoryProvider,
      Provider userManagerProvider,
      Provider challengeRepositoryProvider,
      Provider appPreferencesProvider,
      Provider analyticsRecorderProvider,
      Provider activityCatalogRepositoryProvider,
      Provider behaviorCaptureProvider) {
    return new DopamineCheckinViewModel_Factory(dopamineReflectionRepositoryProvider, dopamineCheckinDayRepositoryProvider, userManagerProvider, challengeRepositoryProvider, appPreferencesProvider, analyticsRecorderProvider, activityCatalogRepositoryProvider, behaviorCaptureProvider);
  }

  /**
   * Passes its arguments straight to the constructor in the same order. No checks are made, so a
   * null argument reaches the view model unchanged.
   */
  public static DopamineCheckinViewModel newInstance(
      DopamineReflectionRepository dopamineReflectionRepository,
      DopamineCheckinDayRepository dopamineCheckinDayRepository, UserManager userManager,
      ChallengeRepository challengeRepository, AppPreferences appPreferences,
      TypedAnalyticsRecorder analyticsRecorder,
      ActivityCatalogRepository activityCatalogRepository, BehaviorCapture behaviorCapture) {
    return new DopamineCheckinViewModel(dopamineReflectionRepository, dopamineCheckinDayRepository, userManager, challengeRepository, appPreferences, analyticsRecorder, activityCatalogRepository, behaviorCapture);
  }
}
