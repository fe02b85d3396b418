/*
 * Enumerates nine plan management actions; pause and renew each split into variants, such as
 * PAUSE_TODAY versus PAUSE_SEVEN_DAYS, or RENEW_KEEP versus RENEW_ADJUST.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactivePlanManagementAction {
  PAUSE_TODAY,
  PAUSE_SEVEN_DAYS,
  PAUSE_INDEFINITE,
  RESUME,
  CLOSE,
  EDIT,
  RENEW_KEEP,
  RENEW_ADJUST,
  TRANSFER_TO_THIS_DEVICE;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
