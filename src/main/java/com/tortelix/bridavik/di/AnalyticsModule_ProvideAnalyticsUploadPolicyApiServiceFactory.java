package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService;

import md.d_2;

import mg.v0_2;

/**
 * Builds AnalyticsUploadPolicyApiService from the object retrofitProvider returns, in the same
 * shape as the protocol and client quality API factories. Whether they share that object depends
 * on how their providers are bound.
 */
public final class AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  private AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory(
      d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsUploadPolicyApiService get() {
    return provideAnalyticsUploadPolicyApiService((v0_2) retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory create(
      d_2 retrofitProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory(retrofitProvider);
  }

  public static AnalyticsUploadPolicyApiService provideAnalyticsUploadPolicyApiService(
      v0_2 retrofit) {
    AnalyticsUploadPolicyApiService service = AnalyticsModule.INSTANCE.provideAnalyticsUploadPolicyApiService(retrofit);
    a.a_2.f(service);
    return service;
  }
}
