package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

/**
 * A single-dependency factory. Each get() wraps the API service in a new
 * RetrofitAuthorityEligibilityRemote.
 */
public final class RetrofitAuthorityEligibilityRemote_Factory implements md.d_2<RetrofitAuthorityEligibilityRemote> {
  private final md.d_2<BehaviorDataApiService> apiProvider;

  private RetrofitAuthorityEligibilityRemote_Factory(
      md.d_2<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitAuthorityEligibilityRemote get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitAuthorityEligibilityRemote_Factory create(
      md.d_2<BehaviorDataApiService> apiProvider) {
    return new RetrofitAuthorityEligibilityRemote_Factory(apiProvider);
  }

  public static RetrofitAuthorityEligibilityRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitAuthorityEligibilityRemote(api);
  }
}
