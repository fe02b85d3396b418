/*
 * Builds RetrofitAuthorityEligibilityRemote for Dagger from a single BehaviorDataApiService
 * provider: create stores the provider, get resolves it and passes it to newInstance, which calls
 * the constructor.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

public final class RetrofitAuthorityEligibilityRemote_Factory implements dagger.internal.Provider<RetrofitAuthorityEligibilityRemote> {
  private final dagger.internal.Provider<BehaviorDataApiService> apiProvider;

  private RetrofitAuthorityEligibilityRemote_Factory(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitAuthorityEligibilityRemote get() {
    // Each call constructs a new remote; this factory keeps no instance of its own.
    return newInstance(apiProvider.get());
  }

  public static RetrofitAuthorityEligibilityRemote_Factory create(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    return new RetrofitAuthorityEligibilityRemote_Factory(apiProvider);
  }

  public static RetrofitAuthorityEligibilityRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitAuthorityEligibilityRemote(api);
  }
}
