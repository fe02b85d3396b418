/*
 * Supplies BehaviorDataApiService by passing a Retrofit from its provider to
 * ApiModule.provideBehaviorDataApiService and rejecting a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Holds only the provider, and since the constructor is private, each instance comes from
 * create().
 */
public final class ApiModule_ProvideBehaviorDataApiServiceFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvideBehaviorDataApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BehaviorDataApiService get() {
    // A provider that yields something other than a Retrofit fails here with ClassCastException.
    return provideBehaviorDataApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideBehaviorDataApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideBehaviorDataApiServiceFactory(retrofitProvider);
  }

  public static BehaviorDataApiService provideBehaviorDataApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBehaviorDataApiService(retrofit));
  }
}
