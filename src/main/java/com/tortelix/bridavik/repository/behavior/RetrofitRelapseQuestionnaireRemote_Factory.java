/*
 * Dagger factory for RetrofitRelapseQuestionnaireRemote, whose only dependency is the behavior API
 * service; each get resolves the stored provider and constructs a new remote through newInstance.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

import dagger.internal.Provider;

public final class RetrofitRelapseQuestionnaireRemote_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private RetrofitRelapseQuestionnaireRemote_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitRelapseQuestionnaireRemote get() {
    // The cast is checked at runtime, since the raw provider returns Object.
    return newInstance((BehaviorDataApiService) apiProvider.get());
  }

  public static RetrofitRelapseQuestionnaireRemote_Factory create(Provider apiProvider) {
    return new RetrofitRelapseQuestionnaireRemote_Factory(apiProvider);
  }

  /**
   * Builds the remote from an API instance the caller already has.
   */
  public static RetrofitRelapseQuestionnaireRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitRelapseQuestionnaireRemote(api);
  }
}
