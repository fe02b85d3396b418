package com.tortelix.bridavik.network.interceptors;

import com.tortelix.bridavik.network.services.TokenRefreshService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import di.Provider2;

/**
 * Builds a ResponseInterceptor from two providers. Both are resolved on every get call, and a new
 * interceptor is constructed each time.
 */
public final class ResponseInterceptor_Factory implements Provider2<ResponseInterceptor> {
  private final Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private final Provider2<TokenRefreshService> tokenRefreshServiceProvider;

  private ResponseInterceptor_Factory(
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider2<TokenRefreshService> tokenRefreshServiceProvider) {
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.tokenRefreshServiceProvider = tokenRefreshServiceProvider;
  }

  @Override
  public ResponseInterceptor get() {
    // Java evaluates arguments left to right. If the preferences provider throws, the token
    // refresh service is never requested.
    return newInstance(encryptedUserPreferencesProvider.get(), tokenRefreshServiceProvider.get());
  }

  public static ResponseInterceptor_Factory create(
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider2<TokenRefreshService> tokenRefreshServiceProvider) {
    return new ResponseInterceptor_Factory(encryptedUserPreferencesProvider, tokenRefreshServiceProvider);
  }

  public static ResponseInterceptor newInstance(
      EncryptedUserPreferences encryptedUserPreferences,
      TokenRefreshService tokenRefreshService) {
    return new ResponseInterceptor(encryptedUserPreferences, tokenRefreshService);
  }
}
