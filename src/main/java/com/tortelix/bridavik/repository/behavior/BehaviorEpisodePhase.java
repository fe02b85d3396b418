package com.tortelix.bridavik.repository.behavior;

import xc.q0_2;

/**
 * Ordinals follow declaration order, so inserting or reordering phases changes ordinal() and
 * anything built on it.
 */
public enum BehaviorEpisodePhase {
  UNPREPARED,
  DECIDABLE,
  ATTEMPTING,
  RESOLVED,
  EXPIRED,
  SYNC_ATTENTION
  ;

  private static final yd.a_2 $ENTRIES = q0_2.b(values());

  public static yd.a_2 getEntries() {
    return $ENTRIES;
  }
}
