/*
 * Supplies LeaderboardApiService by passing the Retrofit from its provider to
 * ApiModule.provideLeaderboardApiService.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.LeaderboardApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLeaderboardApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideLeaderboardApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeaderboardApiService get() {
    // The raw provider returns an Object, so a wrongly wired binding shows up at this cast as
    // ClassCastException.
    return provideLeaderboardApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideLeaderboardApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideLeaderboardApiServiceFactory(retrofitProvider);
  }

  public static LeaderboardApiService provideLeaderboardApiService(Retrofit retrofit) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLeaderboardApiService(retrofit));
  }
}
