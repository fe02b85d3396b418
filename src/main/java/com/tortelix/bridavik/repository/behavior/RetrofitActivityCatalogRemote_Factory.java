/*
 * Dagger factory for RetrofitActivityCatalogRemote: create stores the API provider, and each get
 * pulls a BehaviorDataApiService from it and builds a new remote through newInstance, caching
 * nothing itself.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

import dagger.internal.Provider;

public final class RetrofitActivityCatalogRemote_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private RetrofitActivityCatalogRemote_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitActivityCatalogRemote get() {
    // The raw Provider yields Object, so this cast throws ClassCastException if the binding has
    // the wrong type.
    return newInstance((BehaviorDataApiService) apiProvider.get());
  }

  public static RetrofitActivityCatalogRemote_Factory create(Provider apiProvider) {
    return new RetrofitActivityCatalogRemote_Factory(apiProvider);
  }

  public static RetrofitActivityCatalogRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitActivityCatalogRemote(api);
  }
}
