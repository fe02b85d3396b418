package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver;
import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Builds the activity lifecycle observer from the recorder, the encrypted user preferences and the
 * upload policy state.
 */
public final class AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory implements d_2<AnalyticsActivityLifecycleObserver> {
  private final d_2<AnalyticsRecorder> recorderProvider;

  private final d_2<EncryptedUserPreferences> userPreferencesProvider;

  private final d_2<AnalyticsUploadPolicyState> uploadPolicyProvider;

  private AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory(
      d_2<AnalyticsRecorder> recorderProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider,
      d_2<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    this.recorderProvider = recorderProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
  }

  /**
   * Each call looks up all three providers and asks the module for a new observer. Nothing is
   * cached here, so any single-instance rule has to come from where this factory is used.
   */
  @Override
  public AnalyticsActivityLifecycleObserver get() {
    return provideAnalyticsActivityLifecycleObserver(recorderProvider.get(), userPreferencesProvider.get(), uploadPolicyProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory create(
      d_2<AnalyticsRecorder> recorderProvider,
      d_2<EncryptedUserPreferences> userPreferencesProvider,
      d_2<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    return new AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory(recorderProvider, userPreferencesProvider, uploadPolicyProvider);
  }

  /**
   * For callers that already hold the three dependencies and don't need providers.
   */
  public static AnalyticsActivityLifecycleObserver provideAnalyticsActivityLifecycleObserver(
      AnalyticsRecorder recorder, EncryptedUserPreferences userPreferences,
      AnalyticsUploadPolicyState uploadPolicy) {
    AnalyticsActivityLifecycleObserver observer = AnalyticsModule.INSTANCE.provideAnalyticsActivityLifecycleObserver(recorder, userPreferences, uploadPolicy);
    a.a_2.f(observer);
    return observer;
  }
}
