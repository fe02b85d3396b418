/*
 * Creates the ClientQualityApiService from a Retrofit instance through AnalyticsModule.INSTANCE.
 * The service type is one of the inputs the queue health reporter factory takes.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.network.ClientQualityApiService;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideClientQualityApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private AnalyticsModule_ProvideClientQualityApiServiceFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientQualityApiService get() {
    // A provider that returns something other than Retrofit throws ClassCastException at this
    // cast.
    return provideClientQualityApiService((Retrofit) retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideClientQualityApiServiceFactory create(
      Provider retrofitProvider) {
    return new AnalyticsModule_ProvideClientQualityApiServiceFactory(retrofitProvider);
  }

  public static ClientQualityApiService provideClientQualityApiService(Retrofit retrofit) {
    ClientQualityApiService service = AnalyticsModule.INSTANCE.provideClientQualityApiService(retrofit);
    // Null from the module is rejected with NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
