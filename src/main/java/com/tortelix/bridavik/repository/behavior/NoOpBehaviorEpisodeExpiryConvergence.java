package com.tortelix.bridavik.repository.behavior;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Singleton that completes immediately for any user and does no convergence work.
 */
public final class NoOpBehaviorEpisodeExpiryConvergence implements BehaviorEpisodeExpiryConvergence {
  public static final NoOpBehaviorEpisodeExpiryConvergence INSTANCE = new NoOpBehaviorEpisodeExpiryConvergence();
  public static final int $stable = 0;

  @Override
  public Object converge_kLkGoIs(final String userId, final Continuation<? super Unit> $completion) {
    return Unit.INSTANCE;
  }

  private NoOpBehaviorEpisodeExpiryConvergence() {
  }
}
