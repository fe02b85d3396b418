/*
 * Creates RetrofitLegacyBaselineRemote objects from a BehaviorDataApiService provider: create
 * keeps the provider, and get resolves it and builds the remote via newInstance.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

public final class RetrofitLegacyBaselineRemote_Factory implements dagger.internal.Provider<RetrofitLegacyBaselineRemote> {
  private final dagger.internal.Provider<BehaviorDataApiService> apiProvider;

  private RetrofitLegacyBaselineRemote_Factory(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitLegacyBaselineRemote get() {
    // A fresh remote per call; the service instance itself is whatever the provider returns.
    return newInstance(apiProvider.get());
  }

  public static RetrofitLegacyBaselineRemote_Factory create(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    return new RetrofitLegacyBaselineRemote_Factory(apiProvider);
  }

  public static RetrofitLegacyBaselineRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitLegacyBaselineRemote(api);
  }
}
