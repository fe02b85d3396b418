package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Wraps the refresh client from clientProvider. Which client that is rests entirely on how
 * clientProvider is bound.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRefreshRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideRefreshRetrofitFactory(d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    // ClassCastException here if clientProvider yields something other than g0_2.
    return provideRefreshRetrofit((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideRefreshRetrofitFactory create(
      d_2 clientProvider) {
    return new NetworkModule_ProvideRefreshRetrofitFactory(clientProvider);
  }

  public static v0_2 provideRefreshRetrofit(g0_2 client) {
    v0_2 retrofit = NetworkModule.INSTANCE.provideRefreshRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
