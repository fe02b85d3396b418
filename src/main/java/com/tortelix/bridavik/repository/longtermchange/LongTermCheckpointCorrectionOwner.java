/*
 * The four sources that can own a checkpoint correction, listed by getEntries in declaration
 * order, with no wire strings attached.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermCheckpointCorrectionOwner {
  WEEKLY_REVIEW,
  RELAPSE,
  SOS,
  PERIOD_ACTION;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
