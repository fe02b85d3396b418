/*
 * Builds the AnalyticsActivityLifecycleObserver from three inputs: the analytics recorder, the
 * encrypted user preferences and the upload policy state. get() resolves the three providers in
 * that order and passes the values to AnalyticsModule.INSTANCE. The static provide method can also
 * be called directly by code that already holds the three dependencies. The same upload policy
 * state type also feeds the delivery policy and outbox owner factories in this package.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver;
import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory implements dagger.internal.Factory<AnalyticsActivityLifecycleObserver> {
  private final Provider<AnalyticsRecorder> recorderProvider;

  private final Provider<EncryptedUserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsUploadPolicyState> uploadPolicyProvider;

  private AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory(
      Provider<AnalyticsRecorder> recorderProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider,
      Provider<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    this.recorderProvider = recorderProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
  }

  @Override
  public AnalyticsActivityLifecycleObserver get() {
    // The factory keeps no observer between calls, so every get() resolves all three providers and
    // calls the module method again; any sharing has to come from how the providers themselves
    // behave.
    return provideAnalyticsActivityLifecycleObserver(recorderProvider.get(), userPreferencesProvider.get(), uploadPolicyProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory create(
      Provider<AnalyticsRecorder> recorderProvider,
      Provider<EncryptedUserPreferences> userPreferencesProvider,
      Provider<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    return new AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory(recorderProvider, userPreferencesProvider, uploadPolicyProvider);
  }

  public static AnalyticsActivityLifecycleObserver provideAnalyticsActivityLifecycleObserver(
      AnalyticsRecorder recorder, EncryptedUserPreferences userPreferences,
      AnalyticsUploadPolicyState uploadPolicy) {
    AnalyticsActivityLifecycleObserver observer = AnalyticsModule.INSTANCE.provideAnalyticsActivityLifecycleObserver(recorder, userPreferences, uploadPolicy);
    // Guards the non-null contract of the binding, so a null from the module ends injection with
    // an exception here instead of leaving a null observer in the graph.
    dagger.internal.Preconditions.checkNotNullFromProvides(observer);
    return observer;
  }
}
