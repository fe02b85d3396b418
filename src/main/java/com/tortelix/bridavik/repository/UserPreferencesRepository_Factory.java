/*
 * Creates UserPreferencesRepository instances from two providers, one for encrypted user
 * preferences and one for plain app preferences. create stores them, and every get() reads both,
 * casts them and passes them to newInstance. newInstance calls the constructor, so each call
 * returns a new repository.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class UserPreferencesRepository_Factory implements dagger.internal.Factory {
  private final Provider encryptedUserPreferencesProvider;

  private final Provider appPreferencesProvider;

  private UserPreferencesRepository_Factory(
      Provider encryptedUserPreferencesProvider,
      Provider appPreferencesProvider) {
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public UserPreferencesRepository get() {
    // The encrypted preferences are cast and passed first, matching the constructor, and a null
    // from either provider is passed through as is.
    return newInstance((EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  /**
   * Both parameters are Provider, so swapping them compiles. get() would then throw ClassCastException
   * on the first cast.
   */
  public static UserPreferencesRepository_Factory create(
      Provider encryptedUserPreferencesProvider,
      Provider appPreferencesProvider) {
    return new UserPreferencesRepository_Factory(encryptedUserPreferencesProvider, appPreferencesProvider);
  }

  public static UserPreferencesRepository newInstance(
      EncryptedUserPreferences encryptedUserPreferences, AppPreferences appPreferences) {
    return new UserPreferencesRepository(encryptedUserPreferences, appPreferences);
  }
}
