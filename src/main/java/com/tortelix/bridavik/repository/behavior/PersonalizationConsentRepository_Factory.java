package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Builds PersonalizationConsentRepository over EncryptedUserPreferences.
 */
public final class PersonalizationConsentRepository_Factory implements d_2 {
  private final d_2 preferencesProvider;

  private PersonalizationConsentRepository_Factory(
      d_2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PersonalizationConsentRepository get() {
    // Queries the preferences provider on each call, so every get() creates a new repository.
    return newInstance((EncryptedUserPreferences) preferencesProvider.get());
  }

  public static PersonalizationConsentRepository_Factory create(
      d_2 preferencesProvider) {
    return new PersonalizationConsentRepository_Factory(preferencesProvider);
  }

  public static PersonalizationConsentRepository newInstance(
      EncryptedUserPreferences preferences) {
    return new PersonalizationConsentRepository(preferences);
  }
}
