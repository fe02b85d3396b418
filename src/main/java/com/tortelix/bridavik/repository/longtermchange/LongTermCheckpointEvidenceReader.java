/*
 * Reads checkpoint evidence for one owner's goal, up to the given millisecond bound, in suspend
 * form.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.coroutines.Continuation;

public interface LongTermCheckpointEvidenceReader {
  Object read(String ownerId, String goalId, long maxObservedAtMillis,
      Continuation<? super LongTermCheckpointEvidenceRead> $completion);
}
