/*
 * Supplies AuthRepository instances from five injected dependencies: three Retrofit instances, a
 * network error handler and encrypted preferences. create captures the providers, get resolves
 * each once per call, and newInstance performs the construction. The three Retrofit providers
 * share one type, so which instance each one supplies is decided entirely by the caller of create.
 */
package com.tortelix.bridavik.network.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AuthRepository_Factory implements dagger.internal.Factory<AuthRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Retrofit for the fast launch-validation API. It has the same type as the other two Retrofit
   * providers, so only its position tells it apart.
   */
  private final Provider<Retrofit> launchValidationFastRetrofitProvider;

  private final Provider<Retrofit> launchValidationRetryRetrofitProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Named for session preferences but bound to EncryptedUserPreferences. The constructor receives
   * it as its last argument.
   */
  private final Provider<EncryptedUserPreferences> sessionPreferencesProvider;

  private AuthRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> launchValidationFastRetrofitProvider,
      Provider<Retrofit> launchValidationRetryRetrofitProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<EncryptedUserPreferences> sessionPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.launchValidationFastRetrofitProvider = launchValidationFastRetrofitProvider;
    this.launchValidationRetryRetrofitProvider = launchValidationRetryRetrofitProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
  }

  @Override
  public AuthRepository get() {
    // Every provider is queried on each call, in constructor order, and each call builds a new
    // repository. Nothing is memoised here.
    return newInstance(retrofitProvider.get(), launchValidationFastRetrofitProvider.get(), launchValidationRetryRetrofitProvider.get(), networkErrorHandlerProvider.get(), sessionPreferencesProvider.get());
  }

  public static AuthRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> launchValidationFastRetrofitProvider,
      Provider<Retrofit> launchValidationRetryRetrofitProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<EncryptedUserPreferences> sessionPreferencesProvider) {
    // Argument order is purely positional. Swapping the three Retrofit providers would still
    // compile but wire the wrong client into each slot.
    return new AuthRepository_Factory(retrofitProvider, launchValidationFastRetrofitProvider, launchValidationRetryRetrofitProvider, networkErrorHandlerProvider, sessionPreferencesProvider);
  }

  public static AuthRepository newInstance(Retrofit retrofit, Retrofit launchValidationFastRetrofit,
      Retrofit launchValidationRetryRetrofit, NetworkErrorHandler networkErrorHandler,
      EncryptedUserPreferences sessionPreferences) {
    return new AuthRepository(retrofit, launchValidationFastRetrofit, launchValidationRetryRetrofit, networkErrorHandler, sessionPreferences);
  }
}
