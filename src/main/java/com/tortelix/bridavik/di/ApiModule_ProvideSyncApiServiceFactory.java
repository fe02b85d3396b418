/*
 * Supplies SyncApiService: get() passes the provider's Retrofit to ApiModule.provideSyncApiService
 * and rejects a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.SyncApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSyncApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideSyncApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApiService get() {
    // The cast throws ClassCastException if the provider holds another type; each call repeats the
    // module call.
    return provideSyncApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideSyncApiServiceFactory create(
      Provider retrofitProvider) {
    // The factory keeps the given provider for all later get() calls.
    return new ApiModule_ProvideSyncApiServiceFactory(retrofitProvider);
  }

  public static SyncApiService provideSyncApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideSyncApiService(retrofit));
  }
}
