/*
 * Supplies an AnalyticsRecorder built by AnalyticsModule.INSTANCE from four inputs: the anonymous
 * ID source, the recorder outbox, the upload policy state and the encrypted user preferences.
 * Through get(), each input comes from its provider on that call. The outbox and upload policy
 * state types are also what other factories in this package produce.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsRecorderFactory implements dagger.internal.Factory {
  private final Provider anonymousIdProvider;

  private final Provider outboxProvider;

  private final Provider uploadPolicyProvider;

  private final Provider userPreferencesProvider;

  /**
   * Arguments are stored as given, with no null check, so a null provider only fails later, at
   * get().
   */
  private AnalyticsModule_ProvideAnalyticsRecorderFactory(
      Provider anonymousIdProvider,
      Provider outboxProvider,
      Provider uploadPolicyProvider,
      Provider userPreferencesProvider) {
    this.anonymousIdProvider = anonymousIdProvider;
    this.outboxProvider = outboxProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AnalyticsRecorder get() {
    // Providers are asked left to right, anonymous ID first and user preferences last. Any cast
    // mismatch from swapped providers throws ClassCastException here.
    return provideAnalyticsRecorder((AnonymousIdProvider) anonymousIdProvider.get(), (AnalyticsRecorderOutbox) outboxProvider.get(), (AnalyticsUploadPolicyState) uploadPolicyProvider.get(), (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRecorderFactory create(
      Provider anonymousIdProvider,
      Provider outboxProvider,
      Provider uploadPolicyProvider,
      Provider userPreferencesProvider) {
    return new AnalyticsModule_ProvideAnalyticsRecorderFactory(anonymousIdProvider, outboxProvider, uploadPolicyProvider, userPreferencesProvider);
  }

  /**
   * Can be called directly with ready objects, which skips the providers. Like every provide
   * method in this module, it passes the result through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static AnalyticsRecorder provideAnalyticsRecorder(AnonymousIdProvider anonymousIdProvider,
      AnalyticsRecorderOutbox outbox, AnalyticsUploadPolicyState uploadPolicyState,
      EncryptedUserPreferences userPrefs) {
    // The arguments reach the module exactly as passed, so a null argument is not rejected here
    // but left to the module.
    AnalyticsRecorder recorder = AnalyticsModule.INSTANCE.provideAnalyticsRecorder(anonymousIdProvider, outbox, uploadPolicyState, userPrefs);
    dagger.internal.Preconditions.checkNotNullFromProvides(recorder);
    return recorder;
  }
}
