/*
 * Supplies AppBootstrapApiService by taking a Retrofit from its provider and letting
 * ApiModule.provideAppBootstrapApiService build the service from it.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.AppBootstrapApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAppBootstrapApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideAppBootstrapApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppBootstrapApiService get() {
    // Which Retrofit arrives depends on the provider passed to create(); the factory only casts it
    // and passes it on.
    return provideAppBootstrapApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideAppBootstrapApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideAppBootstrapApiServiceFactory(retrofitProvider);
  }

  public static AppBootstrapApiService provideAppBootstrapApiService(Retrofit retrofit) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAppBootstrapApiService(retrofit));
  }
}
