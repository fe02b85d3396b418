/*
 * Enumerates ten instance command constants, from CLAIM to SUPPRESSED; getEntries exposes them as
 * a read-only list in declaration order.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveInstanceCommand {
  CLAIM,
  SCHEDULED,
  POSTED,
  OPENED,
  SNOOZE,
  DISMISSED,
  NOT_NEEDED_NOW,
  SKIPPED_TODAY,
  EXPIRED,
  SUPPRESSED;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
