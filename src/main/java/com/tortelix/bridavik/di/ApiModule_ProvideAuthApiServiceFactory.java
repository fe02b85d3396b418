package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.AuthApiService;

import dagger.internal.Preconditions;

import md.Provider2;

import retrofit2.Retrofit;

/**
 * Stateless apart from the Retrofit provider. Each get() reaches the module again instead of
 * reusing an earlier service.
 */
public final class ApiModule_ProvideAuthApiServiceFactory implements Provider2 {
  private final Provider2 retrofitProvider;

  private ApiModule_ProvideAuthApiServiceFactory(Provider2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    return provideAuthApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthApiServiceFactory create(
      Provider2 retrofitProvider) {
    return new ApiModule_ProvideAuthApiServiceFactory(retrofitProvider);
  }

  public static AuthApiService provideAuthApiService(Retrofit retrofit) {
    // Fails with NullPointerException rather than handing out a null service.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthApiService(retrofit));
  }
}
