package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;

import md.d_2;

/**
 * Single-dependency factory; each get() builds a new questionnaire remote.
 */
public final class RetrofitRelapseQuestionnaireRemote_Factory implements d_2 {
  private final d_2 apiProvider;

  private RetrofitRelapseQuestionnaireRemote_Factory(d_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitRelapseQuestionnaireRemote get() {
    // Throws ClassCastException if the provider does not yield a BehaviorDataApiService.
    return newInstance((BehaviorDataApiService) apiProvider.get());
  }

  public static RetrofitRelapseQuestionnaireRemote_Factory create(d_2 apiProvider) {
    return new RetrofitRelapseQuestionnaireRemote_Factory(apiProvider);
  }

  public static RetrofitRelapseQuestionnaireRemote newInstance(BehaviorDataApiService api) {
    return new RetrofitRelapseQuestionnaireRemote(api);
  }
}
