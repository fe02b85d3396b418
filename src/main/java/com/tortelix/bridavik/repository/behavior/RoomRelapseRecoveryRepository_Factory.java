/*
 * Builds RoomRelapseRecoveryRepository instances from two providers, one for the episode lifecycle
 * and one for the relapse source readiness gateway. get resolves both, lifecycle first, and passes
 * them through newInstance to the repository constructor.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class RoomRelapseRecoveryRepository_Factory implements dagger.internal.Factory {
  private final Provider lifecycleProvider;

  private final Provider sourceReadinessGatewayProvider;

  private RoomRelapseRecoveryRepository_Factory(
      Provider lifecycleProvider,
      Provider sourceReadinessGatewayProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.sourceReadinessGatewayProvider = sourceReadinessGatewayProvider;
  }

  /**
   * Returns a new repository per call; whether the two dependencies are shared across calls
   * depends only on what the providers return.
   */
  @Override
  public RoomRelapseRecoveryRepository get() {
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (RelapseSourceReadinessGateway) sourceReadinessGatewayProvider.get());
  }

  public static RoomRelapseRecoveryRepository_Factory create(
      Provider lifecycleProvider,
      Provider sourceReadinessGatewayProvider) {
    return new RoomRelapseRecoveryRepository_Factory(lifecycleProvider, sourceReadinessGatewayProvider);
  }

  public static RoomRelapseRecoveryRepository newInstance(BehaviorEpisodeLifecycle lifecycle,
      RelapseSourceReadinessGateway sourceReadinessGateway) {
    return new RoomRelapseRecoveryRepository(lifecycle, sourceReadinessGateway);
  }
}
