package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService;

import md.d_2;

import mg.v0_2;

/**
 * Builds AnalyticsProtocolV2ApiService by passing whatever retrofitProvider returns to
 * AnalyticsModule. No construction logic lives in this class.
 */
public final class AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory implements d_2 {
  private final d_2 retrofitProvider;

  private AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory(
      d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsProtocolV2ApiService get() {
    // retrofitProvider is stored untyped, so a wrongly bound provider fails here with a
    // ClassCastException, not at create().
    return provideAnalyticsProtocolV2ApiService((v0_2) retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory create(
      d_2 retrofitProvider) {
    return new AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory(retrofitProvider);
  }

  public static AnalyticsProtocolV2ApiService provideAnalyticsProtocolV2ApiService(
      v0_2 retrofit) {
    AnalyticsProtocolV2ApiService service = AnalyticsModule.INSTANCE.provideAnalyticsProtocolV2ApiService(retrofit);
    a.a_2.f(service);
    return service;
  }
}
