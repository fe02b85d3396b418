/*
 * Enumerates four entry states, LEARNING, READY, ERROR and UNSUPPORTED, two more than
 * ProactiveProtectionSnapshotState.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveProtectionEntryState {
  LEARNING,
  READY,
  ERROR,
  UNSUPPORTED;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
