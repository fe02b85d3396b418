package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

/**
 * A single-dependency factory. Each get() wraps the API service in a new
 * RetrofitLegacyBaselineRemote.
 */
public final class RetrofitLegacyBaselineRemote_Factory implements md.d_2<RetrofitLegacyBaselineRemote> {
  private final md.d_2<BehaviorDataApiService> apiProvider;

  private RetrofitLegacyBaselineRemote_Factory(
      md.d_2<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitLegacyBaselineRemote get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitLegacyBaselineRemote_Factory create(
      md.d_2<BehaviorDataApiService> apiProvider) {
    return new RetrofitLegacyBaselineRemote_Factory(apiProvider);
  }

  public static RetrofitLegacyBaselineRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitLegacyBaselineRemote(api);
  }
}
