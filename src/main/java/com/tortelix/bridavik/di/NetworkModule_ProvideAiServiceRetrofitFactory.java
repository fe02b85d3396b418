package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Wraps the AI client from clientProvider. That client is fetched again on each get(), so it is
 * shared only if clientProvider shares it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAiServiceRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideAiServiceRetrofitFactory(d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    // Throws ClassCastException if clientProvider yields anything other than g0_2.
    return provideAiServiceRetrofit((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideAiServiceRetrofitFactory create(
      d_2 clientProvider) {
    return new NetworkModule_ProvideAiServiceRetrofitFactory(clientProvider);
  }

  public static v0_2 provideAiServiceRetrofit(g0_2 client) {
    v0_2 retrofit = NetworkModule.INSTANCE.provideAiServiceRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
