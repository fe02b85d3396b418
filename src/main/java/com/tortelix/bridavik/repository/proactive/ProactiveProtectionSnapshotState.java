/*
 * Enumerates two snapshot states, LEARNING and READY, listed through getEntries in declaration
 * order.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveProtectionSnapshotState {
  LEARNING,
  READY;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
