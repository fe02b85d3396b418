/*
 * Supplies ForumApiService by taking a Retrofit from its provider and returning the result of
 * ApiModule.provideForumApiService, which must not be null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.ForumApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideForumApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideForumApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ForumApiService get() {
    // No caching happens here: each get() reads the provider and calls the module again.
    return provideForumApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideForumApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideForumApiServiceFactory(retrofitProvider);
  }

  public static ForumApiService provideForumApiService(Retrofit retrofit) {
    // Can be called directly with a Retrofit, skipping the provider, with the same null check.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideForumApiService(retrofit));
  }
}
