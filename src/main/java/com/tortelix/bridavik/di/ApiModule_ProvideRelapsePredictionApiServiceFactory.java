/*
 * Supplies RelapsePredictionApiService by taking a Retrofit from its provider and returning what
 * ApiModule.provideRelapsePredictionApiService builds from it.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.RelapsePredictionApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRelapsePredictionApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideRelapsePredictionApiServiceFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RelapsePredictionApiService get() {
    // Nothing is stored between calls, so every get() fetches the Retrofit and calls the module
    // anew.
    return provideRelapsePredictionApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideRelapsePredictionApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideRelapsePredictionApiServiceFactory(retrofitProvider);
  }

  public static RelapsePredictionApiService provideRelapsePredictionApiService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null service into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRelapsePredictionApiService(retrofit));
  }
}
