/*
 * Derives the AnalyticsDeliveryPolicy from the AnalyticsUploadPolicyState through
 * AnalyticsModule.INSTANCE. The outbox owner receives both the policy made here and the raw upload
 * policy state as separate arguments, so it sees the state twice: once directly and once through
 * this policy.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory implements dagger.internal.Factory<AnalyticsDeliveryPolicy> {
  private final Provider<AnalyticsUploadPolicyState> uploadPolicyProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory(
      Provider<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    this.uploadPolicyProvider = uploadPolicyProvider;
  }

  @Override
  public AnalyticsDeliveryPolicy get() {
    // The state is resolved on each call and nothing is cached, so repeated get() calls run the
    // module method again.
    return provideAnalyticsDeliveryPolicy(uploadPolicyProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory create(
      Provider<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory(uploadPolicyProvider);
  }

  public static AnalyticsDeliveryPolicy provideAnalyticsDeliveryPolicy(
      AnalyticsUploadPolicyState uploadPolicy) {
    AnalyticsDeliveryPolicy policy = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryPolicy(uploadPolicy);
    // Throws if the module yields no policy, so the outbox owner never receives null for it.
    dagger.internal.Preconditions.checkNotNullFromProvides(policy);
    return policy;
  }
}
