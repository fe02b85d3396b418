package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

public final class ProactiveProtectionSyncScheduler_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 preferencesProvider;

  private final d_2 personalizedExperienceFlagProvider;

  private ProactiveProtectionSyncScheduler_Factory(d_2 contextProvider,
      d_2 preferencesProvider,
      d_2 personalizedExperienceFlagProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.personalizedExperienceFlagProvider = personalizedExperienceFlagProvider;
  }

  @Override
  public ProactiveProtectionSyncScheduler get() {
    // The argument order (context, preferences, flag) must match the
    // ProactiveProtectionSyncScheduler constructor. Providers are resolved on every get, so each
    // call builds a new scheduler.
    return newInstance((Context) contextProvider.get(), (EncryptedUserPreferences) preferencesProvider.get(),
        (PersonalizedBehaviorExperienceFeatureFlag) personalizedExperienceFlagProvider.get());
  }

  /**
   * create only stores the providers. Nothing is resolved until get runs.
   */
  public static ProactiveProtectionSyncScheduler_Factory create(d_2 contextProvider,
      d_2 preferencesProvider,
      d_2 personalizedExperienceFlagProvider) {
    return new ProactiveProtectionSyncScheduler_Factory(contextProvider, preferencesProvider, personalizedExperienceFlagProvider);
  }

  /**
   * Builds directly from ready values and skips the providers entirely.
   */
  public static ProactiveProtectionSyncScheduler newInstance(Context context,
      EncryptedUserPreferences preferences, PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag) {
    return new ProactiveProtectionSyncScheduler(context, preferences, personalizedExperienceFlag);
  }
}
