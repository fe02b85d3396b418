/*
 * Creates PersonalizationConsentRepository backed by EncryptedUserPreferences. create stores the
 * provider, and each get reads it and builds a new repository instead of reusing an earlier one.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class PersonalizationConsentRepository_Factory implements dagger.internal.Factory {
  private final Provider preferencesProvider;

  private PersonalizationConsentRepository_Factory(
      Provider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PersonalizationConsentRepository get() {
    // This cast is unchecked, so a provider that returns another type throws ClassCastException
    // here.
    return newInstance((EncryptedUserPreferences) preferencesProvider.get());
  }

  public static PersonalizationConsentRepository_Factory create(
      Provider preferencesProvider) {
    return new PersonalizationConsentRepository_Factory(preferencesProvider);
  }

  public static PersonalizationConsentRepository newInstance(
      EncryptedUserPreferences preferences) {
    return new PersonalizationConsentRepository(preferences);
  }
}
