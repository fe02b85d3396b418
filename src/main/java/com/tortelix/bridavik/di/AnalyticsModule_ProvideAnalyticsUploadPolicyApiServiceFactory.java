/*
 * Creates the AnalyticsUploadPolicyApiService from the Retrofit instance retrofitProvider yields,
 * by way of AnalyticsModule.INSTANCE. The result is the API type the upload policy refresher
 * factory in this package takes as input.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsUploadPolicyApiService get() {
    // Each get() asks retrofitProvider again rather than keeping a Retrofit of its own.
    return provideAnalyticsUploadPolicyApiService((Retrofit) retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory create(
      Provider retrofitProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory(retrofitProvider);
  }

  public static AnalyticsUploadPolicyApiService provideAnalyticsUploadPolicyApiService(
      Retrofit retrofit) {
    AnalyticsUploadPolicyApiService service = AnalyticsModule.INSTANCE.provideAnalyticsUploadPolicyApiService(retrofit);
    // Null from the module throws NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
