package com.tortelix.bridavik.repository.longtermchange;

import vd.d_2;

/**
 * Reads are bounded by maxObservedAtMillis. DisabledLongTermCheckpointEvidenceReader answers
 * Unsupported for every call.
 */
public interface LongTermCheckpointEvidenceReader {
  Object read(String ownerId, String goalId, long maxObservedAtMillis,
      d_2<? super LongTermCheckpointEvidenceRead> $completion);
}
