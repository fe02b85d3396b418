package com.tortelix.bridavik.repository.streak;

import provider.Provider2;

/**
 * Each get() builds a new AuthorityEligibilityFollowUpRunner. The coordinator comes from
 * coordinatorProvider, so that provider's scope decides whether runners share one.
 */
public final class AuthorityEligibilityFollowUpRunner_Factory implements Provider2 {
  private final Provider2 factsProvider;

  private final Provider2 shadowRepositoryProvider;

  private final Provider2 coordinatorProvider;

  private final Provider2 rolloutGateProvider;

  private final Provider2 sessionsProvider;

  private AuthorityEligibilityFollowUpRunner_Factory(
      Provider2 factsProvider,
      Provider2 shadowRepositoryProvider,
      Provider2 coordinatorProvider,
      Provider2 rolloutGateProvider,
      Provider2 sessionsProvider) {
    this.factsProvider = factsProvider;
    this.shadowRepositoryProvider = shadowRepositoryProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.rolloutGateProvider = rolloutGateProvider;
    this.sessionsProvider = sessionsProvider;
  }

  @Override
  public AuthorityEligibilityFollowUpRunner get() {
    // All five providers are typed Provider2, so only these casts check the create() order.
    // rolloutGateProvider must yield an AuthorityEligibilityFollowUpRolloutGate.
    return newInstance((AuthorityEligibilityFactReadiness) factsProvider.get(), (CurrentStreakShadowRepository) shadowRepositoryProvider.get(), (AuthorityEligibilityCoordinator) coordinatorProvider.get(), (AuthorityEligibilityFollowUpRolloutGate) rolloutGateProvider.get(), (AuthorityEligibilityFollowUpSessionStore) sessionsProvider.get());
  }

  public static AuthorityEligibilityFollowUpRunner_Factory create(
      Provider2 factsProvider,
      Provider2 shadowRepositoryProvider,
      Provider2 coordinatorProvider,
      Provider2 rolloutGateProvider,
      Provider2 sessionsProvider) {
    return new AuthorityEligibilityFollowUpRunner_Factory(factsProvider, shadowRepositoryProvider, coordinatorProvider, rolloutGateProvider, sessionsProvider);
  }

  public static AuthorityEligibilityFollowUpRunner newInstance(
      AuthorityEligibilityFactReadiness facts, CurrentStreakShadowRepository shadowRepository,
      AuthorityEligibilityCoordinator coordinator,
      AuthorityEligibilityFollowUpRolloutGate rolloutGate,
      AuthorityEligibilityFollowUpSessionStore sessions) {
    return new AuthorityEligibilityFollowUpRunner(facts, shadowRepository, coordinator, rolloutGate, sessions);
  }
}
