/*
 * Produces the Retrofit for launch-validation retries. get() casts the OkHttpClient from
 * clientProvider and calls the static provideLaunchValidationRetryRetrofit, which obtains the
 * Retrofit from NetworkModule.INSTANCE and throws NullPointerException if it is null.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationRetryRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideLaunchValidationRetryRetrofitFactory(
      Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Throws ClassCastException if clientProvider supplies anything other than OkHttpClient.
    return provideLaunchValidationRetryRetrofit((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationRetryRetrofitFactory create(
      Provider clientProvider) {
    return new NetworkModule_ProvideLaunchValidationRetryRetrofitFactory(clientProvider);
  }

  // Works without a factory when the client is already known. There is no caching, so every call
  // goes to NetworkModule.INSTANCE.
  public static Retrofit provideLaunchValidationRetryRetrofit(OkHttpClient client) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideLaunchValidationRetryRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
