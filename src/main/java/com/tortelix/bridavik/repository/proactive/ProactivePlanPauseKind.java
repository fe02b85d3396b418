/*
 * Enumerates three pause lengths, TODAY, SEVEN_DAYS and INDEFINITE, listed through getEntries in
 * declaration order.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactivePlanPauseKind {
  TODAY,
  SEVEN_DAYS,
  INDEFINITE;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
