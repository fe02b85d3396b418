/*
 * Extracts the NextDecisionRecord from a NextDecisionResolution when the resolution carries one.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.NextDecisionRecord;
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution;

public final class NextDecisionCacheRetentionKt {
  /**
   * Ready and NoDecision both return their record. Any other resolution returns null, and so does
   * a null argument, because instanceof is false for null.
   */
  static final NextDecisionRecord recordOrNull(final NextDecisionResolution $this$recordOrNull) {
    if ($this$recordOrNull instanceof NextDecisionResolution.Ready) {
      return ((NextDecisionResolution.Ready)$this$recordOrNull).getRecord();
    }
    else if ($this$recordOrNull instanceof NextDecisionResolution.NoDecision) {
      return ((NextDecisionResolution.NoDecision)$this$recordOrNull).getRecord();
    }
    else {
      return null;
    }
  }
}
