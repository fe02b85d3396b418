/*
 * Supplies TokenRefreshService instances built from encrypted user preferences and two Retrofit
 * instances, one general and one for launch validation. create captures the providers. get
 * resolves all three on each call before newInstance constructs the service.
 */
package com.tortelix.bridavik.network.services;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class TokenRefreshService_Factory implements dagger.internal.Factory<TokenRefreshService> {
  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  /**
   * Both Retrofit providers share a type, so their position in create and in the constructor is
   * the only thing that distinguishes them.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> launchValidationRetrofitProvider;

  private TokenRefreshService_Factory(
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> launchValidationRetrofitProvider) {
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.launchValidationRetrofitProvider = launchValidationRetrofitProvider;
  }

  @Override
  public TokenRefreshService get() {
    // Resolves, in order, the preferences, the general Retrofit and the launch-validation
    // Retrofit. A new service is built on each call.
    return newInstance(encryptedUserPreferencesProvider.get(), retrofitProvider.get(), launchValidationRetrofitProvider.get());
  }

  public static TokenRefreshService_Factory create(
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider,
      Provider<Retrofit> retrofitProvider, Provider<Retrofit> launchValidationRetrofitProvider) {
    return new TokenRefreshService_Factory(encryptedUserPreferencesProvider, retrofitProvider, launchValidationRetrofitProvider);
  }

  public static TokenRefreshService newInstance(EncryptedUserPreferences encryptedUserPreferences,
      Retrofit retrofit, Retrofit launchValidationRetrofit) {
    // Argument order must match the TokenRefreshService constructor; swapping the two Retrofit
    // values would still compile.
    return new TokenRefreshService(encryptedUserPreferences, retrofit, launchValidationRetrofit);
  }
}
