/*
 * Creates ResponseInterceptor objects from two injected dependencies: the encrypted user
 * preferences and the token refresh service. create stores both providers, get resolves them, and
 * newInstance calls the constructor with the results.
 */
package com.tortelix.bridavik.network.interceptors;

import com.tortelix.bridavik.network.services.TokenRefreshService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ResponseInterceptor_Factory implements dagger.internal.Factory<ResponseInterceptor> {
  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private final Provider<TokenRefreshService> tokenRefreshServiceProvider;

  private ResponseInterceptor_Factory(
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider<TokenRefreshService> tokenRefreshServiceProvider) {
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.tokenRefreshServiceProvider = tokenRefreshServiceProvider;
  }

  @Override
  public ResponseInterceptor get() {
    // Preferences are resolved before the refresh service, matching the constructor's parameter
    // order. A new interceptor is built on each call.
    return newInstance(encryptedUserPreferencesProvider.get(), tokenRefreshServiceProvider.get());
  }

  public static ResponseInterceptor_Factory create(
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider<TokenRefreshService> tokenRefreshServiceProvider) {
    return new ResponseInterceptor_Factory(encryptedUserPreferencesProvider, tokenRefreshServiceProvider);
  }

  public static ResponseInterceptor newInstance(
      EncryptedUserPreferences encryptedUserPreferences,
      TokenRefreshService tokenRefreshService) {
    // Arguments are positional and must match the ResponseInterceptor constructor, preferences
    // first.
    return new ResponseInterceptor(encryptedUserPreferences, tokenRefreshService);
  }
}
