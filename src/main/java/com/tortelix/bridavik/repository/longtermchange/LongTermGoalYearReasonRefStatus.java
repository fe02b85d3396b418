/*
 * States of a goal's year-reason reference. getWireValue returns the wire strings "none", "active"
 * and "redacted", which are stored apart from the constant names.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermGoalYearReasonRefStatus {
  NONE("none"),
  ACTIVE("active"),
  REDACTED("redacted");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String wireValue;

  LongTermGoalYearReasonRefStatus(String wireValue) {
    this.wireValue = wireValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
