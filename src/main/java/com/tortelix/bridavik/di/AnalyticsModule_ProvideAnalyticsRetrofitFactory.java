package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Returns what AnalyticsModule builds from the object clientProvider yields. The result type,
 * v0_2, is the same type the API service factories in this package take as input.
 */
public final class AnalyticsModule_ProvideAnalyticsRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private AnalyticsModule_ProvideAnalyticsRetrofitFactory(d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    return provideAnalyticsRetrofit((g0_2) clientProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRetrofitFactory create(
      d_2 clientProvider) {
    return new AnalyticsModule_ProvideAnalyticsRetrofitFactory(clientProvider);
  }

  public static v0_2 provideAnalyticsRetrofit(g0_2 client) {
    v0_2 retrofit = AnalyticsModule.INSTANCE.provideAnalyticsRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
