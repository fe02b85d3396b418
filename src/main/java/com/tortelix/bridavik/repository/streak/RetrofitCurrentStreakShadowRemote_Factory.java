/*
 * Supplies RetrofitCurrentStreakShadowRemote to Dagger, resolving the BehaviorDataApiService
 * provider captured by create and passing the service to the remote's constructor through
 * newInstance.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

public final class RetrofitCurrentStreakShadowRemote_Factory implements dagger.internal.Provider<RetrofitCurrentStreakShadowRemote> {
  private final dagger.internal.Provider<BehaviorDataApiService> apiProvider;

  private RetrofitCurrentStreakShadowRemote_Factory(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitCurrentStreakShadowRemote get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitCurrentStreakShadowRemote_Factory create(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    return new RetrofitCurrentStreakShadowRemote_Factory(apiProvider);
  }

  /**
   * Direct construction for callers that already hold the API service; get delegates here after
   * resolving its provider.
   */
  public static RetrofitCurrentStreakShadowRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitCurrentStreakShadowRemote(api);
  }
}
