package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Wraps the general client from clientProvider, fetched again on each get(). Any sharing of that
 * client depends on the provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideRetrofitFactory(d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    // The cast throws ClassCastException if clientProvider is bound to another type.
    return provideRetrofit((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(d_2 clientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(clientProvider);
  }

  public static v0_2 provideRetrofit(g0_2 client) {
    v0_2 retrofit = NetworkModule.INSTANCE.provideRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
