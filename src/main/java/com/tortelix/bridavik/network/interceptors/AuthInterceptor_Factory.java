/*
 * Builds AuthInterceptor objects for dependency injection. It takes an EncryptedUserPreferences
 * from a held provider and passes it to the constructor.
 */
package com.tortelix.bridavik.network.interceptors;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class AuthInterceptor_Factory implements dagger.internal.Factory<AuthInterceptor> {
  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private AuthInterceptor_Factory(
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Each call asks the provider again and constructs a new interceptor. This factory keeps no
    // instance, so any sharing depends on how the provider is bound.
    return newInstance(encryptedUserPreferencesProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    return new AuthInterceptor_Factory(encryptedUserPreferencesProvider);
  }

  public static AuthInterceptor newInstance(
      EncryptedUserPreferences encryptedUserPreferences) {
    // Static path for callers that already hold the preferences object, with no provider involved.
    return new AuthInterceptor(encryptedUserPreferences);
  }
}
