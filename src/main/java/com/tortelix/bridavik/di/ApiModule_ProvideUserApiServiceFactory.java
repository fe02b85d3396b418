/*
 * Supplies UserApiService by passing a Retrofit from its provider to
 * ApiModule.provideUserApiService.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.UserApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideUserApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    // The Retrofit is looked up on every call, and the factory holds no service between calls.
    return provideUserApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideUserApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideUserApiServiceFactory(retrofitProvider);
  }

  public static UserApiService provideUserApiService(Retrofit retrofit) {
    // A null service from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserApiService(retrofit));
  }
}
