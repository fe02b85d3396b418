/*
 * Four display states for behavior sync. getEntries returns a list built once from values(), in
 * declaration order.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BehaviorSyncDisplayState {
  SAVED_LOCALLY,
  SYNCING,
  SYNCED,
  NEEDS_ACTION;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
