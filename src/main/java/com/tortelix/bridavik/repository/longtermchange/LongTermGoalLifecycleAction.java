package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * getWireValue() gives the snake_case string, for example "continue_same" for CONTINUE_SAME.
 * Renaming a constant leaves that string unchanged.
 */
public enum LongTermGoalLifecycleAction {
  UPDATE("update"),
  PAUSE("pause"),
  RESUME("resume"),
  COMPLETE("complete"),
  END("end"),
  CONTINUE_SAME("continue_same"),
  ADJUST("adjust"),
  DELETE("delete");

  private static final a_2 $ENTRIES = q0_2.b(values());

  private final String wireValue;

  LongTermGoalLifecycleAction(String wireValue) {
    this.wireValue = wireValue;
  }

  public static a_2 getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
