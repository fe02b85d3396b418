/*
 * Builds SharedPreferencesAuthorityEligibilityFollowUpSessionStore from an Android Context and
 * encrypted user preferences. create keeps the two providers; each get resolves both, context
 * first, and passes them to newInstance, the only place the constructor is invoked.
 */
package com.tortelix.bridavik.repository.streak;

import android.content.Context;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class SharedPreferencesAuthorityEligibilityFollowUpSessionStore_Factory implements dagger.internal.Provider<SharedPreferencesAuthorityEligibilityFollowUpSessionStore> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<EncryptedUserPreferences> userPreferencesProvider;

  private SharedPreferencesAuthorityEligibilityFollowUpSessionStore_Factory(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<EncryptedUserPreferences> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SharedPreferencesAuthorityEligibilityFollowUpSessionStore get() {
    // Resolves both providers on every call and returns a new store, so any sharing of one store
    // relies on scoping outside this factory.
    return newInstance(contextProvider.get(), userPreferencesProvider.get());
  }

  public static SharedPreferencesAuthorityEligibilityFollowUpSessionStore_Factory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<EncryptedUserPreferences> userPreferencesProvider) {
    return new SharedPreferencesAuthorityEligibilityFollowUpSessionStore_Factory(contextProvider, userPreferencesProvider);
  }

  /**
   * Static path for callers that already hold a Context and the preferences; the parameters follow
   * the constructor's order.
   */
  public static SharedPreferencesAuthorityEligibilityFollowUpSessionStore newInstance(
      Context context, EncryptedUserPreferences userPreferences) {
    return new SharedPreferencesAuthorityEligibilityFollowUpSessionStore(context, userPreferences);
  }
}
