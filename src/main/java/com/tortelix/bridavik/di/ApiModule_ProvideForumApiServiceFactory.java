package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.ForumApiService;

import dagger.internal.Preconditions;

import md.Provider2;

import retrofit2.Retrofit;

/**
 * Repeated get() calls repeat the module call with a freshly fetched Retrofit. No service instance
 * is kept.
 */
public final class ApiModule_ProvideForumApiServiceFactory implements Provider2 {
  private final Provider2 retrofitProvider;

  private ApiModule_ProvideForumApiServiceFactory(Provider2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ForumApiService get() {
    return provideForumApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideForumApiServiceFactory create(
      Provider2 retrofitProvider) {
    return new ApiModule_ProvideForumApiServiceFactory(retrofitProvider);
  }

  public static ForumApiService provideForumApiService(Retrofit retrofit) {
    // A null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideForumApiService(retrofit));
  }
}
