package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService;

import md.d_2;

/**
 * Builds AnalyticsUploadPolicyRefresher from the policy API, the policy state and the outbox
 * owner. AnalyticsUploadPolicyState and AnalyticsOutboxOwner also feed the recorder and outbox
 * factories.
 */
public final class AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 stateProvider;

  private final d_2 ownerProvider;

  private AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory(
      d_2 apiProvider,
      d_2 stateProvider,
      d_2 ownerProvider) {
    this.apiProvider = apiProvider;
    this.stateProvider = stateProvider;
    this.ownerProvider = ownerProvider;
  }

  @Override
  public AnalyticsUploadPolicyRefresher get() {
    // Providers are called left to right: API, then state, then owner. An exception from one
    // leaves the later ones uncalled.
    return provideAnalyticsUploadPolicyRefresher((AnalyticsUploadPolicyApiService) apiProvider.get(), (AnalyticsUploadPolicyState) stateProvider.get(), (AnalyticsOutboxOwner) ownerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory create(
      d_2 apiProvider,
      d_2 stateProvider,
      d_2 ownerProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory(apiProvider, stateProvider, ownerProvider);
  }

  public static AnalyticsUploadPolicyRefresher provideAnalyticsUploadPolicyRefresher(
      AnalyticsUploadPolicyApiService api, AnalyticsUploadPolicyState state, AnalyticsOutboxOwner owner) {
    AnalyticsUploadPolicyRefresher refresher = AnalyticsModule.INSTANCE.provideAnalyticsUploadPolicyRefresher(api, state, owner);
    a.a_2.f(refresher);
    return refresher;
  }
}
