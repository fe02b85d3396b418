/*
 * Wraps the refresh OkHttpClient in a Retrofit. get() casts clientProvider's value and calls the
 * static provideRefreshRetrofit, which obtains the Retrofit from NetworkModule.INSTANCE and throws
 * NullPointerException on a null result.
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
public final class NetworkModule_ProvideRefreshRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideRefreshRetrofitFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // ClassCastException here if clientProvider yields something other than OkHttpClient.
    return provideRefreshRetrofit((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideRefreshRetrofitFactory create(
      Provider clientProvider) {
    return new NetworkModule_ProvideRefreshRetrofitFactory(clientProvider);
  }

  // Callable directly when a client is already in hand. Nothing is stored, so each call reaches
  // the module.
  public static Retrofit provideRefreshRetrofit(OkHttpClient client) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRefreshRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
