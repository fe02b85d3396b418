package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.UserApiService;

import dagger.internal.Preconditions;

import md.Provider2;

import retrofit2.Retrofit;

/**
 * Holds no service. get() fetches a Retrofit and calls the module every time.
 */
public final class ApiModule_ProvideUserApiServiceFactory implements Provider2 {
  private final Provider2 retrofitProvider;

  private ApiModule_ProvideUserApiServiceFactory(Provider2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    return provideUserApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideUserApiServiceFactory create(
      Provider2 retrofitProvider) {
    return new ApiModule_ProvideUserApiServiceFactory(retrofitProvider);
  }

  public static UserApiService provideUserApiService(Retrofit retrofit) {
    // Null results from the module are rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserApiService(retrofit));
  }
}
