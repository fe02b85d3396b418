package com.tortelix.bridavik.repository.behavior;

import kotlin.coroutines.Continuation;

public interface RelapseEpisodeSourceAdapter {
  /**
   * Resolves the episode source for one event of the given user.
   */
  Object resolve(String userId, String eventId, Continuation<? super RelapseEpisodeSourceResult> $completion);
}
