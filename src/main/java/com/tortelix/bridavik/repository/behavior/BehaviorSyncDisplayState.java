package com.tortelix.bridavik.repository.behavior;

import xc.q0_2;
import yd.a_2;

/**
 * Declaration order is the order of values(); reordering constants changes it.
 */
public enum BehaviorSyncDisplayState {
  SAVED_LOCALLY,
  SYNCING,
  SYNCED,
  NEEDS_ACTION;

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
