package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * NONE, ACTIVE and REDACTED map to "none", "active" and "redacted" through getWireValue().
 */
public enum LongTermGoalYearReasonRefStatus {
  NONE("none"),
  ACTIVE("active"),
  REDACTED("redacted");

  private static final a_2 $ENTRIES = q0_2.b(values());

  private final String wireValue;

  LongTermGoalYearReasonRefStatus(String wireValue) {
    this.wireValue = wireValue;
  }

  public static a_2 getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
