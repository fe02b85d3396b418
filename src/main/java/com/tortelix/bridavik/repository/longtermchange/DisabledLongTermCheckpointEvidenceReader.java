/*
 * Evidence reader that always reports the feature as unsupported. read ignores the owner, goal and
 * time bound and returns LongTermCheckpointEvidenceRead.Unsupported at once, without suspending or
 * touching the continuation.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.coroutines.Continuation;

public final class DisabledLongTermCheckpointEvidenceReader implements LongTermCheckpointEvidenceReader {
  public static final int $stable = 0;

  public static final DisabledLongTermCheckpointEvidenceReader INSTANCE = new DisabledLongTermCheckpointEvidenceReader();

  /**
   * The private constructor leaves INSTANCE as the only object, which is why equals can treat any
   * instance of this class as equal.
   */
  private DisabledLongTermCheckpointEvidenceReader() {
  }

  @Override
  public Object read(String ownerId, String goalId, long maxObservedAtMillis, Continuation<? super LongTermCheckpointEvidenceRead> $completion) {
    return LongTermCheckpointEvidenceRead.Unsupported.INSTANCE;
  }

  @Override
  public String toString() {
    return "DisabledLongTermCheckpointEvidenceReader";
  }

  @Override
  public int hashCode() {
    // A fixed value keeps hashCode consistent with equals, under which every instance matches.
    return 1380238730;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DisabledLongTermCheckpointEvidenceReader)) return false;
    return true;
  }
}
