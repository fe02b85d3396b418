/*
 * Produces a RecoveryRecommendationOrchestrator from a coordinator, at the end of the chain the
 * recovery factories here form: repositories and analytics feed the store, facts source and sink,
 * those feed the coordinator, and the coordinator feeds this. get() asks coordinatorProvider on
 * each call, so unless that provider reuses an instance, each orchestrator request can build a
 * fresh coordinator with all of its inputs.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryRecommendationOrchestratorFactory implements dagger.internal.Factory {
  private final Provider coordinatorProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationOrchestratorFactory(
      Provider coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public RecoveryRecommendationOrchestrator get() {
    return provideRecoveryRecommendationOrchestrator((RecoveryRecommendationCoordinator) coordinatorProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationOrchestratorFactory create(
      Provider coordinatorProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationOrchestratorFactory(coordinatorProvider);
  }

  public static RecoveryRecommendationOrchestrator provideRecoveryRecommendationOrchestrator(
      RecoveryRecommendationCoordinator coordinator) {
    RecoveryRecommendationOrchestrator orchestrator = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationOrchestrator(coordinator);
    // A null module result fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(orchestrator);
    return orchestrator;
  }
}
