package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;

import md.d_2;

/**
 * Built from the upload policy state alone. The outbox owner receives both this policy and the
 * same state type as separate dependencies.
 */
public final class AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory implements d_2<AnalyticsDeliveryPolicy> {
  private final d_2<AnalyticsUploadPolicyState> uploadPolicyProvider;

  private AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory(
      d_2<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    this.uploadPolicyProvider = uploadPolicyProvider;
  }

  @Override
  public AnalyticsDeliveryPolicy get() {
    return provideAnalyticsDeliveryPolicy(uploadPolicyProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory create(
      d_2<AnalyticsUploadPolicyState> uploadPolicyProvider) {
    return new AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory(uploadPolicyProvider);
  }

  public static AnalyticsDeliveryPolicy provideAnalyticsDeliveryPolicy(
      AnalyticsUploadPolicyState uploadPolicy) {
    AnalyticsDeliveryPolicy policy = AnalyticsModule.INSTANCE.provideAnalyticsDeliveryPolicy(uploadPolicy);
    a.a_2.f(policy);
    return policy;
  }
}
