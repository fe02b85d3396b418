/*
 * Reports every behavior episode source change as applied without acting on it.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.coroutines.Continuation;

public final class NoOpBehaviorEpisodeSourceChanges implements BehaviorEpisodeSourceChanges {
  public static final NoOpBehaviorEpisodeSourceChanges INSTANCE = new NoOpBehaviorEpisodeSourceChanges();
  public static final int $stable = 0;

  @Override
  public Object sourceChanged(final BehaviorEpisodeSourceChange change, final Continuation<? super SourceChangeOutcome> $completion) {
    // The change and the continuation are ignored, and the shared Applied result is returned
    // immediately.
    return SourceChangeOutcome.Applied.INSTANCE;
  }

  private NoOpBehaviorEpisodeSourceChanges() {
  }
}
