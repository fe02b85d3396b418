package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * The parameter type doesn't separate the policy client from the upload client, because both
 * factories yield the same type. Which one arrives depends on how the graph binds it.
 */
public final class AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory implements d_2<v0_2> {
  private final d_2<g0_2> clientProvider;

  private AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory(
      d_2<g0_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    return provideAnalyticsPolicyRetrofit(clientProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory create(
      d_2<g0_2> clientProvider) {
    return new AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory(clientProvider);
  }

  public static v0_2 provideAnalyticsPolicyRetrofit(g0_2 client) {
    v0_2 retrofit = AnalyticsModule.INSTANCE.provideAnalyticsPolicyRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
