/*
 * Cursor-paged, per-owner fetches in suspend form. changes yields a feed result and checkpoints
 * yields a checkpoint page, each for the cursor passed in.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.coroutines.Continuation;

public interface LongTermChangeProjectionTransport {
  Object changes(String ownerId, String cursor,
      Continuation<? super LongTermProjectionFeedResult> $completion);

  Object checkpoints(String ownerId, String cursor,
      Continuation<? super LongTermCheckpointPageResult> $completion);
}
