/*
 * Dagger factory for AuthorityEligibilityCoordinator, which depends on nine collaborators spanning
 * remote submission, blockers, id providers, the projection store, rollout gating and follow-up
 * scheduling. create() is the only way to reach the private constructor and just stores the
 * providers. Each get() resolves all nine providers, casts them to their interfaces and passes
 * them to newInstance(), which calls the coordinator constructor in the same order.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Provider;

public final class AuthorityEligibilityCoordinator_Factory implements dagger.internal.Factory {
  /**
   * Fields hold providers rather than instances, so no dependency is built when the factory is
   * created; resolution waits until get().
   */
  private final Provider remoteProvider;

  private final Provider blockersProvider;

  private final Provider sessionIdProvider;

  private final Provider requestIdProvider;

  private final Provider serverPrimaryRemoteProvider;

  private final Provider projectionStoreProvider;

  private final Provider rolloutControlsProvider;

  private final Provider followUpControllerProvider;

  private final Provider followUpSessionsProvider;

  /**
   * The nine providers must keep the same order in create(), this constructor and newInstance().
   * All are typed Provider, so a reordering compiles and only fails at get().
   */
  private AuthorityEligibilityCoordinator_Factory(Provider remoteProvider,
      Provider blockersProvider,
      Provider sessionIdProvider,
      Provider requestIdProvider,
      Provider serverPrimaryRemoteProvider,
      Provider projectionStoreProvider,
      Provider rolloutControlsProvider,
      Provider followUpControllerProvider,
      Provider followUpSessionsProvider) {
    this.remoteProvider = remoteProvider;
    this.blockersProvider = blockersProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.requestIdProvider = requestIdProvider;
    this.serverPrimaryRemoteProvider = serverPrimaryRemoteProvider;
    this.projectionStoreProvider = projectionStoreProvider;
    this.rolloutControlsProvider = rolloutControlsProvider;
    this.followUpControllerProvider = followUpControllerProvider;
    this.followUpSessionsProvider = followUpSessionsProvider;
  }

  @Override
  public AuthorityEligibilityCoordinator get() {
    // Every provider is called once per get(). A scoped binding therefore returns its shared
    // instance, while an unscoped one, such as the observation request id provider, yields a new
    // object for each coordinator. rolloutControlsProvider must yield an
    // AuthorityEligibilityRolloutGate, which the binding module maps to AbstinenceRolloutControls.
    return newInstance((AuthorityEligibilityRemote) remoteProvider.get(), (AuthorityEligibilityBlockers) blockersProvider.get(), (AppSessionIdProvider) sessionIdProvider.get(), (ObservationRequestIdProvider) requestIdProvider.get(), (ServerPrimaryRemote) serverPrimaryRemoteProvider.get(), (AuthorityProjectionStore) projectionStoreProvider.get(), (AuthorityEligibilityRolloutGate) rolloutControlsProvider.get(), (AuthorityEligibilityFollowUpController) followUpControllerProvider.get(), (AuthorityEligibilityFollowUpSessionStore) followUpSessionsProvider.get());
  }

  /**
   * Arguments pass straight through with no null check or wrapping, so a null provider fails only
   * when get() calls it.
   */
  public static AuthorityEligibilityCoordinator_Factory create(
      Provider remoteProvider,
      Provider blockersProvider,
      Provider sessionIdProvider,
      Provider requestIdProvider,
      Provider serverPrimaryRemoteProvider,
      Provider projectionStoreProvider,
      Provider rolloutControlsProvider,
      Provider followUpControllerProvider,
      Provider followUpSessionsProvider) {
    return new AuthorityEligibilityCoordinator_Factory(remoteProvider, blockersProvider, sessionIdProvider, requestIdProvider, serverPrimaryRemoteProvider, projectionStoreProvider, rolloutControlsProvider, followUpControllerProvider, followUpSessionsProvider);
  }

  /**
   * Builds the coordinator from already resolved instances without touching any provider. Its
   * parameter order is the one get() follows.
   */
  public static AuthorityEligibilityCoordinator newInstance(AuthorityEligibilityRemote remote,
      AuthorityEligibilityBlockers blockers, AppSessionIdProvider appSessionIdProvider,
      ObservationRequestIdProvider observationRequestIdProvider,
      ServerPrimaryRemote serverPrimaryRemote, AuthorityProjectionStore projectionStore,
      AuthorityEligibilityRolloutGate rolloutControls,
      AuthorityEligibilityFollowUpController followUpController,
      AuthorityEligibilityFollowUpSessionStore followUpSessions) {
    return new AuthorityEligibilityCoordinator(remote, blockers, appSessionIdProvider, observationRequestIdProvider, serverPrimaryRemote, projectionStore, rolloutControls, followUpController, followUpSessions);
  }
}
