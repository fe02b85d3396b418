/*
 * Lifecycle operations on a goal, with their wire strings. Multi-word actions use snake_case, so
 * CONTINUE_SAME.getWireValue() returns "continue_same". Single-word actions are just the lowercase
 * name, so PAUSE gives "pause".
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermGoalLifecycleAction {
  UPDATE("update"),
  PAUSE("pause"),
  RESUME("resume"),
  COMPLETE("complete"),
  END("end"),
  CONTINUE_SAME("continue_same"),
  ADJUST("adjust"),
  DELETE("delete");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String wireValue;

  LongTermGoalLifecycleAction(String wireValue) {
    this.wireValue = wireValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
