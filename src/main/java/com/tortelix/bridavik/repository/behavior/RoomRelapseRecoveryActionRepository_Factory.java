/*
 * Builds RoomRelapseRecoveryActionRepository instances around a BehaviorEpisodeLifecycle taken
 * from one stored provider.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class RoomRelapseRecoveryActionRepository_Factory implements dagger.internal.Factory {
  private final Provider lifecycleProvider;

  private RoomRelapseRecoveryActionRepository_Factory(
      Provider lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Resolves the lifecycle on each call and wraps it in a new repository; the cast is to the
   * BehaviorEpisodeLifecycle type, not to a concrete lifecycle class.
   */
  @Override
  public RoomRelapseRecoveryActionRepository get() {
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get());
  }

  public static RoomRelapseRecoveryActionRepository_Factory create(
      Provider lifecycleProvider) {
    return new RoomRelapseRecoveryActionRepository_Factory(lifecycleProvider);
  }

  public static RoomRelapseRecoveryActionRepository newInstance(BehaviorEpisodeLifecycle lifecycle) {
    return new RoomRelapseRecoveryActionRepository(lifecycle);
  }
}
