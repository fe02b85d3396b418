/*
 * Builds the Retrofit from the OkHttpClient that clientProvider supplies. get() casts that value
 * and calls the static provideRetrofit, which delegates to NetworkModule.INSTANCE and throws
 * NullPointerException if the module returns null.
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
public final class NetworkModule_ProvideRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideRetrofitFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A provider of any type other than OkHttpClient fails this cast with ClassCastException. Each
    // call reads clientProvider anew.
    return provideRetrofit((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider clientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(clientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
