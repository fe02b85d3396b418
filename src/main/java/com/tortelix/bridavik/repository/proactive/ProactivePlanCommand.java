/*
 * Enumerates seven plan command constants, from PAUSE to TRANSFER; getEntries returns them as a
 * read-only list in declaration order.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactivePlanCommand {
  PAUSE,
  RESUME,
  CLOSE,
  EDIT,
  RENEW,
  TIMEZONE_CHANGED,
  TRANSFER;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
