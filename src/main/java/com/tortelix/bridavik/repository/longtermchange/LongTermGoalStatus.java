package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * Wire strings are the lowercase constant names; for example, PAUSED gives "paused".
 */
public enum LongTermGoalStatus {
  ACTIVE("active"),
  PAUSED("paused"),
  EXPIRED("expired"),
  COMPLETED("completed"),
  ENDED("ended"),
  DELETED("deleted");

  private static final a_2 $ENTRIES = q0_2.b(values());

  private final String wireValue;

  LongTermGoalStatus(String wireValue) {
    this.wireValue = wireValue;
  }

  public static a_2 getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
