package com.tortelix.bridavik.repository.behavior;

import xc.q0_2;

/**
 * Passed as cause to BehaviorFactProjectionOwner.commit; ordinals follow declaration order, so
 * append new kinds.
 */
public enum BehaviorFactMutationKind {
  DAILY_CHECKIN,
  RELAPSE_CAPTURE,
  RELAPSE_CORRECTION,
  RELAPSE_DELETE,
  MAKEUP_CHECKIN,
  RECONCILIATION
  ;

  private static final yd.a_2 $ENTRIES = q0_2.b(values());

  public static yd.a_2 getEntries() {
    return $ENTRIES;
  }
}
