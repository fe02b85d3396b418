/*
 * Turns a Retrofit instance into an AnalyticsProtocolV2ApiService by handing it to
 * AnalyticsModule.INSTANCE. get() pulls the Retrofit from retrofitProvider on each call, while the
 * static method lets a caller pass one it already holds.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsProtocolV2ApiService get() {
    // The raw Provider is cast here, so a provider that yields anything but a Retrofit fails with
    // ClassCastException at this call, not at create().
    return provideAnalyticsProtocolV2ApiService((Retrofit) retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory create(
      Provider retrofitProvider) {
    return new AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory(retrofitProvider);
  }

  public static AnalyticsProtocolV2ApiService provideAnalyticsProtocolV2ApiService(
      Retrofit retrofit) {
    AnalyticsProtocolV2ApiService service = AnalyticsModule.INSTANCE.provideAnalyticsProtocolV2ApiService(retrofit);
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
