package com.tortelix.bridavik.network.services;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import di.Provider2;

import retrofit2.Retrofit;

/**
 * Both Retrofit providers have the same type, so only position separates the main instance from
 * the launch validation one. A swap in create or newInstance compiles without any error.
 */
public final class TokenRefreshService_Factory implements Provider2<TokenRefreshService> {
  private final Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private final Provider2<Retrofit> retrofitProvider;

  private final Provider2<Retrofit> launchValidationRetrofitProvider;

  private TokenRefreshService_Factory(
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider2<Retrofit> retrofitProvider,
      Provider2<Retrofit> launchValidationRetrofitProvider) {
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.launchValidationRetrofitProvider = launchValidationRetrofitProvider;
  }

  @Override
  public TokenRefreshService get() {
    // Resolves the preferences, then the main Retrofit, then the launch validation Retrofit, on
    // every call.
    return newInstance(encryptedUserPreferencesProvider.get(), retrofitProvider.get(), launchValidationRetrofitProvider.get());
  }

  public static TokenRefreshService_Factory create(
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider2<Retrofit> retrofitProvider, Provider2<Retrofit> launchValidationRetrofitProvider) {
    return new TokenRefreshService_Factory(encryptedUserPreferencesProvider, retrofitProvider, launchValidationRetrofitProvider);
  }

  public static TokenRefreshService newInstance(EncryptedUserPreferences encryptedUserPreferences,
      Retrofit retrofit, Retrofit launchValidationRetrofit) {
    return new TokenRefreshService(encryptedUserPreferences, retrofit, launchValidationRetrofit);
  }
}
