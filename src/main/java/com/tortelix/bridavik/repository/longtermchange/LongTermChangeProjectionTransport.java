package com.tortelix.bridavik.repository.longtermchange;

import vd.d_2;

/**
 * Both feeds take an ownerId and a cursor to page through results.
 */
public interface LongTermChangeProjectionTransport {
  Object changes(String ownerId, String cursor,
      d_2<? super LongTermProjectionFeedResult> $completion);

  Object checkpoints(String ownerId, String cursor,
      d_2<? super LongTermCheckpointPageResult> $completion);
}
