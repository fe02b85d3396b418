package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.network.ClientQualityApiService;

import md.d_2;

import mg.v0_2;

/**
 * Builds ClientQualityApiService, which the queue health reporter factory takes as input. Nothing
 * is cached, so each get() goes through AnalyticsModule again.
 */
public final class AnalyticsModule_ProvideClientQualityApiServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  private AnalyticsModule_ProvideClientQualityApiServiceFactory(
      d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientQualityApiService get() {
    return provideClientQualityApiService((v0_2) retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideClientQualityApiServiceFactory create(
      d_2 retrofitProvider) {
    return new AnalyticsModule_ProvideClientQualityApiServiceFactory(retrofitProvider);
  }

  public static ClientQualityApiService provideClientQualityApiService(v0_2 retrofit) {
    ClientQualityApiService service = AnalyticsModule.INSTANCE.provideClientQualityApiService(retrofit);
    a.a_2.f(service);
    return service;
  }
}
