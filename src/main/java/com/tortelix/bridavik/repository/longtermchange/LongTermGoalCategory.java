/*
 * Goal categories, each tied to a snake_case wire string from getWireValue; for example, OTHER
 * maps to "other". The string is stored apart from the constant name, so renaming a constant keeps
 * its value, while editing a string changes what getWireValue returns.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermGoalCategory {
  SLEEP_ROUTINE("sleep_routine"),
  STUDY_WORK_FOCUS("study_work_focus"),
  PHYSICAL_ACTIVITY("physical_activity"),
  RELATIONSHIPS_SOCIAL("relationships_social"),
  TIME_DIGITAL_BALANCE("time_digital_balance"),
  OTHER("other");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String wireValue;

  LongTermGoalCategory(String wireValue) {
    this.wireValue = wireValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
