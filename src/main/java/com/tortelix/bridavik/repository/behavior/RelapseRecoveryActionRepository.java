package com.tortelix.bridavik.repository.behavior;

import kotlin.coroutines.Continuation;

public interface RelapseRecoveryActionRepository {
  /**
   * Every operation addresses one action by user, episode and action id, and takes a caller-chosen
   * requestId.
   */
  Object load(String userId, String episodeId, String actionId, String requestId, Continuation<? super RelapseRecoveryActionLoadResult> $completion);

  Object complete(String userId, String episodeId, String actionId, String requestId, Continuation<? super RelapseRecoveryActionResult> $completion);

  Object abandon(String userId, String episodeId, String actionId, String requestId, Continuation<? super RelapseRecoveryActionResult> $completion);

  Object close(String userId, String episodeId, String actionId, String requestId, Continuation<? super RelapseRecoveryActionResult> $completion);

  /**
   * Same addressing as the others, plus a free-form result string.
   */
  Object recordResult(String userId, String episodeId, String actionId, String requestId, String result, Continuation<? super RelapseRecoveryActionResult> $completion);
}
