/*
 * Enumerates two revision modes, EDIT and RENEW_ADJUST; getEntries lists them in declaration
 * order.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactivePlanRevisionMode {
  EDIT,
  RENEW_ADJUST;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
