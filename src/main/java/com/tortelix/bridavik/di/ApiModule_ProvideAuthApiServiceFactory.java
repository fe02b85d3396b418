/*
 * Supplies AuthApiService: get() takes a Retrofit from its provider and returns what
 * ApiModule.provideAuthApiService makes from it.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.AuthApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideAuthApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    // Each call fetches the Retrofit again and makes a new module call; the factory holds no
    // result.
    return provideAuthApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideAuthApiServiceFactory(retrofitProvider);
  }

  public static AuthApiService provideAuthApiService(Retrofit retrofit) {
    // A null service fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthApiService(retrofit));
  }
}
