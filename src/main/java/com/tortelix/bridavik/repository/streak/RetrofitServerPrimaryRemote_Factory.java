/*
 * Builds RetrofitServerPrimaryRemote for Dagger by resolving a stored BehaviorDataApiService
 * provider and handing the service to the constructor through newInstance.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

public final class RetrofitServerPrimaryRemote_Factory implements dagger.internal.Provider<RetrofitServerPrimaryRemote> {
  private final dagger.internal.Provider<BehaviorDataApiService> apiProvider;

  private RetrofitServerPrimaryRemote_Factory(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitServerPrimaryRemote get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitServerPrimaryRemote_Factory create(
      dagger.internal.Provider<BehaviorDataApiService> apiProvider) {
    return new RetrofitServerPrimaryRemote_Factory(apiProvider);
  }

  /**
   * The single call site of the constructor, shared by get and by callers holding the service
   * directly.
   */
  public static RetrofitServerPrimaryRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitServerPrimaryRemote(api);
  }
}
