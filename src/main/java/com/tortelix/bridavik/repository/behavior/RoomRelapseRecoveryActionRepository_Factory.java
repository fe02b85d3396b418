package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds the action repository on top of a BehaviorEpisodeLifecycle. Each get makes a new
 * repository around whatever the lifecycle source returns.
 */
public final class RoomRelapseRecoveryActionRepository_Factory implements d_2 {
  private final d_2 lifecycleProvider;

  private RoomRelapseRecoveryActionRepository_Factory(
      d_2 lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public RoomRelapseRecoveryActionRepository get() {
    // The cast targets the BehaviorEpisodeLifecycle type rather than RoomBehaviorEpisodeLifecycle,
    // so any implementation of it is accepted.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get());
  }

  public static RoomRelapseRecoveryActionRepository_Factory create(
      d_2 lifecycleProvider) {
    return new RoomRelapseRecoveryActionRepository_Factory(lifecycleProvider);
  }

  public static RoomRelapseRecoveryActionRepository newInstance(BehaviorEpisodeLifecycle lifecycle) {
    return new RoomRelapseRecoveryActionRepository(lifecycle);
  }
}
