/*
 * Supplies BillingApiService: get() casts the provider's value to Retrofit and hands it to
 * ApiModule.provideBillingApiService.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.BillingApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBillingApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  /**
   * The constructor is private, so create() is the only way to build this factory.
   */
  private ApiModule_ProvideBillingApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillingApiService get() {
    return provideBillingApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideBillingApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideBillingApiServiceFactory(retrofitProvider);
  }

  public static BillingApiService provideBillingApiService(Retrofit retrofit) {
    // checkNotNullFromProvides returns the service unchanged or throws NullPointerException if it
    // is null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBillingApiService(retrofit));
  }
}
