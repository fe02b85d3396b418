/*
 * Six kinds of behavior fact change; $ENTRIES is built once from values() and shared by every
 * getEntries call.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.enums.EnumEntriesKt;

public enum BehaviorFactMutationKind {
  DAILY_CHECKIN,
  RELAPSE_CAPTURE,
  RELAPSE_CORRECTION,
  RELAPSE_DELETE,
  MAKEUP_CHECKIN,
  RECONCILIATION
  ;

  private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static kotlin.enums.EnumEntries getEntries() {
    return $ENTRIES;
  }
}
