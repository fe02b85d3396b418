/*
 * Builds the AnalyticsOutboxOwner by handing eight collaborators to AnalyticsModule.INSTANCE: the
 * outbox DAO, Gson, the protocol V2 API service, the delivery policy, the queue health stats, the
 * queue health reporter, the upload policy state and the upload gate. get() resolves all eight
 * providers in that order on every call and rejects a null result. Several inputs come from
 * factories in this package, so building the owner can trigger the Context to database to DAO
 * chain and the upload policy state to delivery policy chain. The owner is then an input of the
 * delivery lifecycle signals.
 */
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

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory implements dagger.internal.Factory<AnalyticsOutboxOwner> {
  /**
   * The DAO comes from the database through
   * AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory, so resolving it may open the
   * database first.
   */
  private final Provider<AnalyticsDeliveryOutboxDao> daoProvider;

  /**
   * Supplies the shared Gson from AnalyticsModule_ProvideAnalyticsGsonFactory, which needs no
   * inputs.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsProtocolV2ApiService> apiProvider;

  /**
   * Supplies the policy derived from the upload policy state. The raw state also arrives
   * separately through uploadPolicyProvider.
   */
  private final Provider<AnalyticsDeliveryPolicy> policyProvider;

  private final Provider<AnalyticsQueueHealthStats> healthStatsProvider;

  /**
   * The same reporter type is handed to the lifecycle signals factory, so both objects can reach
   * it.
   */
  private final Provider<AnalyticsQueueHealthReporter> healthReporterProvider;

  private final Provider<AnalyticsUploadPolicyState> uploadPolicyProvider;

  private final Provider<AnalyticsUploadGate> uploadGateProvider;

  private AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory(
      Provider<AnalyticsDeliveryOutboxDao> daoProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsProtocolV2ApiService> apiProvider,
      Provider<AnalyticsDeliveryPolicy> policyProvider,
      Provider<AnalyticsQueueHealthStats> healthStatsProvider,
      Provider<AnalyticsQueueHealthReporter> healthReporterProvider,
      Provider<AnalyticsUploadPolicyState> uploadPolicyProvider,
      Provider<AnalyticsUploadGate> uploadGateProvider) {
    this.daoProvider = daoProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.policyProvider = policyProvider;
    this.healthStatsProvider = healthStatsProvider;
    this.healthReporterProvider = healthReporterProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
    this.uploadGateProvider = uploadGateProvider;
  }

  @Override
  public AnalyticsOutboxOwner get() {
    // Eight arguments go to the module method by position. Their types all differ, so a wrong
    // order fails to compile, but this call, the constructor and create() must stay in step when
    // an input changes.
    return provideAnalyticsOutboxOwner(daoProvider.get(), gsonProvider.get(), apiProvider.get(), policyProvider.get(), healthStatsProvider.get(), healthReporterProvider.get(), uploadPolicyProvider.get(), uploadGateProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory create(
      Provider<AnalyticsDeliveryOutboxDao> daoProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsProtocolV2ApiService> apiProvider,
      Provider<AnalyticsDeliveryPolicy> policyProvider,
      Provider<AnalyticsQueueHealthStats> healthStatsProvider,
      Provider<AnalyticsQueueHealthReporter> healthReporterProvider,
      Provider<AnalyticsUploadPolicyState> uploadPolicyProvider,
      Provider<AnalyticsUploadGate> uploadGateProvider) {
    return new AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory(daoProvider, gsonProvider, apiProvider, policyProvider, healthStatsProvider, healthReporterProvider, uploadPolicyProvider, uploadGateProvider);
  }

  public static AnalyticsOutboxOwner provideAnalyticsOutboxOwner(AnalyticsDeliveryOutboxDao dao,
      Gson gson, AnalyticsProtocolV2ApiService api, AnalyticsDeliveryPolicy policy,
      AnalyticsQueueHealthStats healthStats, AnalyticsQueueHealthReporter healthReporter,
      AnalyticsUploadPolicyState uploadPolicy, AnalyticsUploadGate uploadGate) {
    AnalyticsOutboxOwner owner = AnalyticsModule.INSTANCE.provideAnalyticsOutboxOwner(dao, gson, api, policy, healthStats, healthReporter, uploadPolicy, uploadGate);
    // Throws on a null owner, so the lifecycle signals factory downstream never receives null.
    dagger.internal.Preconditions.checkNotNullFromProvides(owner);
    return owner;
  }
}
