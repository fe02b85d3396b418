package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats;
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate;
import com.google.gson.Gson;

import md.d_2;

/**
 * Builds the outbox owner from eight dependencies: the outbox DAO, the analytics Gson, the
 * protocol v2 API service, the delivery policy, the queue health stats and reporter, the upload
 * policy state and the upload gate.
 */
public final class AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory implements d_2<AnalyticsOutboxOwner> {
  private final d_2<AnalyticsDeliveryOutboxDao> daoProvider;

  private final d_2<Gson> gsonProvider;

  private final d_2<AnalyticsProtocolV2ApiService> apiProvider;

  private final d_2<AnalyticsDeliveryPolicy> policyProvider;

  private final d_2<AnalyticsQueueHealthStats> healthStatsProvider;

  private final d_2<AnalyticsQueueHealthReporter> healthReporterProvider;

  private final d_2<AnalyticsUploadPolicyState> uploadPolicyProvider;

  private final d_2<AnalyticsUploadGate> uploadGateProvider;

  private AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory(
      d_2<AnalyticsDeliveryOutboxDao> daoProvider, d_2<Gson> gsonProvider,
      d_2<AnalyticsProtocolV2ApiService> apiProvider,
      d_2<AnalyticsDeliveryPolicy> policyProvider,
      d_2<AnalyticsQueueHealthStats> healthStatsProvider,
      d_2<AnalyticsQueueHealthReporter> healthReporterProvider,
      d_2<AnalyticsUploadPolicyState> uploadPolicyProvider,
      d_2<AnalyticsUploadGate> uploadGateProvider) {
    this.daoProvider = daoProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.policyProvider = policyProvider;
    this.healthStatsProvider = healthStatsProvider;
    this.healthReporterProvider = healthReporterProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
    this.uploadGateProvider = uploadGateProvider;
  }

  /**
   * Looks up all eight providers left to right and asks the module for a new owner on every call.
   * If the lifecycle signals and other users must share one owner, that scoping has to be applied
   * where this factory is used.
   */
  @Override
  public AnalyticsOutboxOwner get() {
    return provideAnalyticsOutboxOwner(daoProvider.get(), gsonProvider.get(), apiProvider.get(), policyProvider.get(), healthStatsProvider.get(), healthReporterProvider.get(), uploadPolicyProvider.get(), uploadGateProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory create(
      d_2<AnalyticsDeliveryOutboxDao> daoProvider, d_2<Gson> gsonProvider,
      d_2<AnalyticsProtocolV2ApiService> apiProvider,
      d_2<AnalyticsDeliveryPolicy> policyProvider,
      d_2<AnalyticsQueueHealthStats> healthStatsProvider,
      d_2<AnalyticsQueueHealthReporter> healthReporterProvider,
      d_2<AnalyticsUploadPolicyState> uploadPolicyProvider,
      d_2<AnalyticsUploadGate> uploadGateProvider) {
    return new AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory(daoProvider, gsonProvider, apiProvider, policyProvider, healthStatsProvider, healthReporterProvider, uploadPolicyProvider, uploadGateProvider);
  }

  /**
   * The upload policy state can reach the owner twice: once directly, and once inside the delivery
   * policy that is built from it.
   */
  public static AnalyticsOutboxOwner provideAnalyticsOutboxOwner(AnalyticsDeliveryOutboxDao dao,
      Gson gson, AnalyticsProtocolV2ApiService api, AnalyticsDeliveryPolicy policy,
      AnalyticsQueueHealthStats healthStats, AnalyticsQueueHealthReporter healthReporter,
      AnalyticsUploadPolicyState uploadPolicy, AnalyticsUploadGate uploadGate) {
    AnalyticsOutboxOwner owner = AnalyticsModule.INSTANCE.provideAnalyticsOutboxOwner(dao, gson, api, policy, healthStats, healthReporter, uploadPolicy, uploadGate);
    a.a_2.f(owner);
    return owner;
  }
}
