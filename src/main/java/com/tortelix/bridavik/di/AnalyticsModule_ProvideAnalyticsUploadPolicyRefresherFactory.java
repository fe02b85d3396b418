/*
 * Builds an AnalyticsUploadPolicyRefresher from three parts: the upload policy API service, the
 * upload policy state and the outbox owner. get() draws each part from its provider in that order
 * and hands them to AnalyticsModule.INSTANCE. The API service and state types match what other
 * factories in this package return.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider stateProvider;

  private final Provider ownerProvider;

  /**
   * The three raw providers must be passed in API, state, owner order. A swap compiles but throws
   * ClassCastException at the first get().
   */
  private AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory(
      Provider apiProvider,
      Provider stateProvider,
      Provider ownerProvider) {
    this.apiProvider = apiProvider;
    this.stateProvider = stateProvider;
    this.ownerProvider = ownerProvider;
  }

  @Override
  public AnalyticsUploadPolicyRefresher get() {
    return provideAnalyticsUploadPolicyRefresher((AnalyticsUploadPolicyApiService) apiProvider.get(), (AnalyticsUploadPolicyState) stateProvider.get(), (AnalyticsOutboxOwner) ownerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory create(
      Provider apiProvider,
      Provider stateProvider,
      Provider ownerProvider) {
    return new AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory(apiProvider, stateProvider, ownerProvider);
  }

  public static AnalyticsUploadPolicyRefresher provideAnalyticsUploadPolicyRefresher(
      AnalyticsUploadPolicyApiService api, AnalyticsUploadPolicyState state, AnalyticsOutboxOwner owner) {
    AnalyticsUploadPolicyRefresher refresher = AnalyticsModule.INSTANCE.provideAnalyticsUploadPolicyRefresher(api, state, owner);
    // If the module returns null, this throws NullPointerException rather than returning it.
    dagger.internal.Preconditions.checkNotNullFromProvides(refresher);
    return refresher;
  }
}
