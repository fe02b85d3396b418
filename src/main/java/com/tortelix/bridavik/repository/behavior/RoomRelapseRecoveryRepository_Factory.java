package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds a RoomRelapseRecoveryRepository from a lifecycle source and a readiness gateway source.
 * Each get yields a new repository.
 */
public final class RoomRelapseRecoveryRepository_Factory implements d_2 {
  private final d_2 lifecycleProvider;

  private final d_2 sourceReadinessGatewayProvider;

  private RoomRelapseRecoveryRepository_Factory(
      d_2 lifecycleProvider,
      d_2 sourceReadinessGatewayProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.sourceReadinessGatewayProvider = sourceReadinessGatewayProvider;
  }

  @Override
  public RoomRelapseRecoveryRepository get() {
    // The lifecycle is fetched before the gateway, and each is cast to its own type. Binding
    // either source to the wrong type throws ClassCastException on this call.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (RelapseSourceReadinessGateway) sourceReadinessGatewayProvider.get());
  }

  public static RoomRelapseRecoveryRepository_Factory create(
      d_2 lifecycleProvider,
      d_2 sourceReadinessGatewayProvider) {
    return new RoomRelapseRecoveryRepository_Factory(lifecycleProvider, sourceReadinessGatewayProvider);
  }

  public static RoomRelapseRecoveryRepository newInstance(BehaviorEpisodeLifecycle lifecycle,
      RelapseSourceReadinessGateway sourceReadinessGateway) {
    return new RoomRelapseRecoveryRepository(lifecycle, sourceReadinessGateway);
  }
}
