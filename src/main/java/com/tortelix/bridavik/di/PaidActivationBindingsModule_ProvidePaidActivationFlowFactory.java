/*
 * Supplies the PaidActivationFlow binding from seven inputs: the analytics queue database, Gson,
 * an anonymous id provider, the outbox owner, the upload policy state, the upload gate and the
 * experience dependency revision registry. A flow of this type is an input of both the command
 * processor factory and the first-open adapter factory in this package. get() resolves all seven
 * providers, casts each to its type and passes them through the static method to
 * PaidActivationBindingsModule.INSTANCE.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.activation.PaidActivationFlow;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase;
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate;
import com.google.gson.Gson;

import dagger.internal.Provider;

public final class PaidActivationBindingsModule_ProvidePaidActivationFlowFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider gsonProvider;

  private final Provider anonymousIdProvider;

  private final Provider outboxOwnerProvider;

  /**
   * Cast to AnalyticsUploadPolicyState in get(); the matching parameter of the static method is
   * named uploadPolicyState.
   */
  private final Provider uploadPolicyProvider;

  /**
   * An upload gate is also an input of the inbox and legacy migration factories in this package.
   */
  private final Provider uploadGateProvider;

  private final Provider dependencyRevisionsProvider;

  /**
   * The constructor and create() take the providers in the same order as
   * providePaidActivationFlow's parameters. Because the Providers are untyped, swapping two of
   * them still compiles but fails with ClassCastException in get().
   */
  private PaidActivationBindingsModule_ProvidePaidActivationFlowFactory(
      Provider databaseProvider, Provider gsonProvider,
      Provider anonymousIdProvider,
      Provider outboxOwnerProvider,
      Provider uploadPolicyProvider,
      Provider uploadGateProvider,
      Provider dependencyRevisionsProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.anonymousIdProvider = anonymousIdProvider;
    this.outboxOwnerProvider = outboxOwnerProvider;
    this.uploadPolicyProvider = uploadPolicyProvider;
    this.uploadGateProvider = uploadGateProvider;
    this.dependencyRevisionsProvider = dependencyRevisionsProvider;
  }

  @Override
  public PaidActivationFlow get() {
    // Providers are asked left to right on every call, database first and dependency revisions
    // last. Nothing is cached by this factory.
    return providePaidActivationFlow((AnalyticsQueueDatabase) databaseProvider.get(), (Gson) gsonProvider.get(), (AnonymousIdProvider) anonymousIdProvider.get(), (AnalyticsOutboxOwner) outboxOwnerProvider.get(), (AnalyticsUploadPolicyState) uploadPolicyProvider.get(), (AnalyticsUploadGate) uploadGateProvider.get(), (ExperienceDependencyRevisionRegistry) dependencyRevisionsProvider.get());
  }

  public static PaidActivationBindingsModule_ProvidePaidActivationFlowFactory create(
      Provider databaseProvider, Provider gsonProvider,
      Provider anonymousIdProvider,
      Provider outboxOwnerProvider,
      Provider uploadPolicyProvider,
      Provider uploadGateProvider,
      Provider dependencyRevisionsProvider) {
    return new PaidActivationBindingsModule_ProvidePaidActivationFlowFactory(databaseProvider, gsonProvider, anonymousIdProvider, outboxOwnerProvider, uploadPolicyProvider, uploadGateProvider, dependencyRevisionsProvider);
  }

  public static PaidActivationFlow providePaidActivationFlow(AnalyticsQueueDatabase database,
      Gson gson, AnonymousIdProvider anonymousIdProvider, AnalyticsOutboxOwner outboxOwner,
      AnalyticsUploadPolicyState uploadPolicyState, AnalyticsUploadGate uploadGate,
      ExperienceDependencyRevisionRegistry dependencyRevisions) {
    // Whatever Preconditions.checkNotNullFromProvides does, the flow returned is the one the module built.
    PaidActivationFlow flow = PaidActivationBindingsModule.INSTANCE.providePaidActivationFlow(database, gson, anonymousIdProvider, outboxOwner, uploadPolicyState, uploadGate, dependencyRevisions);
    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
    return flow;
  }
}
