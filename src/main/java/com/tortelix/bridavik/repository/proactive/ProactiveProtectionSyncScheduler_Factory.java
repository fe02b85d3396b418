/*
 * Dagger factory that builds a ProactiveProtectionSyncScheduler from three providers: the Android
 * Context, the encrypted user preferences and the personalized experience feature flag. create
 * stores the providers, get resolves them, and newInstance calls the constructor, which other code
 * can also call directly with ready objects.
 */
package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ProactiveProtectionSyncScheduler_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider preferencesProvider;

  private final Provider personalizedExperienceFlagProvider;

  private ProactiveProtectionSyncScheduler_Factory(Provider contextProvider,
      Provider preferencesProvider,
      Provider personalizedExperienceFlagProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.personalizedExperienceFlagProvider = personalizedExperienceFlagProvider;
  }

  @Override
  public ProactiveProtectionSyncScheduler get() {
    // Each provider is cast to its expected type, so create must receive them in the order
    // context, preferences, flag. Swapped providers still compile but throw ClassCastException
    // here. All three are resolved anew on every call.
    return newInstance((Context) contextProvider.get(), (EncryptedUserPreferences) preferencesProvider.get(),
        (PersonalizedBehaviorExperienceFeatureFlag) personalizedExperienceFlagProvider.get());
  }

  public static ProactiveProtectionSyncScheduler_Factory create(Provider contextProvider,
      Provider preferencesProvider,
      Provider personalizedExperienceFlagProvider) {
    return new ProactiveProtectionSyncScheduler_Factory(contextProvider, preferencesProvider, personalizedExperienceFlagProvider);
  }

  public static ProactiveProtectionSyncScheduler newInstance(Context context,
      EncryptedUserPreferences preferences, PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag) {
    return new ProactiveProtectionSyncScheduler(context, preferences, personalizedExperienceFlag);
  }
}
