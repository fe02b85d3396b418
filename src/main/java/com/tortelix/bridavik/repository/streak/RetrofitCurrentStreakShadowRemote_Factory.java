package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

/**
 * A single-dependency factory. Each get() wraps the API service in a new
 * RetrofitCurrentStreakShadowRemote.
 */
public final class RetrofitCurrentStreakShadowRemote_Factory implements md.d_2<RetrofitCurrentStreakShadowRemote> {
  private final md.d_2<BehaviorDataApiService> apiProvider;

  private RetrofitCurrentStreakShadowRemote_Factory(
      md.d_2<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitCurrentStreakShadowRemote get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitCurrentStreakShadowRemote_Factory create(
      md.d_2<BehaviorDataApiService> apiProvider) {
    return new RetrofitCurrentStreakShadowRemote_Factory(apiProvider);
  }

  public static RetrofitCurrentStreakShadowRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitCurrentStreakShadowRemote(api);
  }
}
