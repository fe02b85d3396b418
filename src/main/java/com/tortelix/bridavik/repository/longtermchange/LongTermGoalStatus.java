/*
 * Goal statuses, each with a lowercase wire string from getWireValue; for example, PAUSED gives
 * "paused". The wire string is held apart from the constant name, so renaming a constant does not
 * change it.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermGoalStatus {
  ACTIVE("active"),
  PAUSED("paused"),
  EXPIRED("expired"),
  COMPLETED("completed"),
  ENDED("ended"),
  DELETED("deleted");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String wireValue;

  LongTermGoalStatus(String wireValue) {
    this.wireValue = wireValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
