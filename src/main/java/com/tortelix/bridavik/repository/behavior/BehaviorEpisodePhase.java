/*
 * Six phases of a behavior episode; getEntries returns them as one shared list in declaration
 * order.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.enums.EnumEntriesKt;

public enum BehaviorEpisodePhase {
  UNPREPARED,
  DECIDABLE,
  ATTEMPTING,
  RESOLVED,
  EXPIRED,
  SYNC_ATTENTION
  ;

  private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static kotlin.enums.EnumEntries getEntries() {
    return $ENTRIES;
  }
}
