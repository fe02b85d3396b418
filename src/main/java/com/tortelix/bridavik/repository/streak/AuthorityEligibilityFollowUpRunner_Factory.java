/*
 * Dagger factory for AuthorityEligibilityFollowUpRunner, built from fact readiness, the current
 * streak shadow repository, the eligibility coordinator, a follow-up rollout gate and the
 * follow-up session store. create() captures five providers. Each get() resolves them in that
 * order and passes them to newInstance(), so the runner receives whatever instance each binding
 * yields at that moment.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Provider;

public final class AuthorityEligibilityFollowUpRunner_Factory implements dagger.internal.Factory {
  /**
   * Providers are held instead of instances, so creating the factory resolves nothing. The
   * coordinator, with its nine dependencies, is only built once get() runs.
   */
  private final Provider factsProvider;

  private final Provider shadowRepositoryProvider;

  private final Provider coordinatorProvider;

  private final Provider rolloutGateProvider;

  private final Provider sessionsProvider;

  private AuthorityEligibilityFollowUpRunner_Factory(
      Provider factsProvider,
      Provider shadowRepositoryProvider,
      Provider coordinatorProvider,
      Provider rolloutGateProvider,
      Provider sessionsProvider) {
    this.factsProvider = factsProvider;
    this.shadowRepositoryProvider = shadowRepositoryProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.rolloutGateProvider = rolloutGateProvider;
    this.sessionsProvider = sessionsProvider;
  }

  @Override
  public AuthorityEligibilityFollowUpRunner get() {
    // All five providers are typed Provider, so only these casts check the create() order.
    // rolloutGateProvider must yield an AuthorityEligibilityFollowUpRolloutGate.
    return newInstance((AuthorityEligibilityFactReadiness) factsProvider.get(), (CurrentStreakShadowRepository) shadowRepositoryProvider.get(), (AuthorityEligibilityCoordinator) coordinatorProvider.get(), (AuthorityEligibilityFollowUpRolloutGate) rolloutGateProvider.get(), (AuthorityEligibilityFollowUpSessionStore) sessionsProvider.get());
  }

  /**
   * Provider order here must match the constructor and the casts in get(). Because the parameters
   * are untyped, a swap is only caught at runtime.
   */
  public static AuthorityEligibilityFollowUpRunner_Factory create(
      Provider factsProvider,
      Provider shadowRepositoryProvider,
      Provider coordinatorProvider,
      Provider rolloutGateProvider,
      Provider sessionsProvider) {
    return new AuthorityEligibilityFollowUpRunner_Factory(factsProvider, shadowRepositoryProvider, coordinatorProvider, rolloutGateProvider, sessionsProvider);
  }

  /**
   * Calls the runner constructor directly with resolved instances, skipping the providers. Its
   * parameters follow the order get() passes them.
   */
  public static AuthorityEligibilityFollowUpRunner newInstance(
      AuthorityEligibilityFactReadiness facts, CurrentStreakShadowRepository shadowRepository,
      AuthorityEligibilityCoordinator coordinator,
      AuthorityEligibilityFollowUpRolloutGate rolloutGate,
      AuthorityEligibilityFollowUpSessionStore sessions) {
    return new AuthorityEligibilityFollowUpRunner(facts, shadowRepository, coordinator, rolloutGate, sessions);
  }
}
