/*
 * Turns one OkHttpClient into the Retrofit for the AI service. get() casts whatever clientProvider
 * yields and calls the static provideAiServiceRetrofit, which asks NetworkModule.INSTANCE for the
 * Retrofit and throws NullPointerException if it gets null.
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
public final class NetworkModule_ProvideAiServiceRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideAiServiceRetrofitFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Throws ClassCastException if clientProvider yields anything other than OkHttpClient.
    return provideAiServiceRetrofit((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideAiServiceRetrofitFactory create(
      Provider clientProvider) {
    return new NetworkModule_ProvideAiServiceRetrofitFactory(clientProvider);
  }

  // Usable without a factory when a client is already at hand. Nothing is cached, so every call
  // asks NetworkModule.INSTANCE anew.
  public static Retrofit provideAiServiceRetrofit(OkHttpClient client) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideAiServiceRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
