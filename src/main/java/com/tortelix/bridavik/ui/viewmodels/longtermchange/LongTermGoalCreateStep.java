/*
 * Enumerates four goal-creation steps in declaration order and caches them as an entries list,
 * built once from values().
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermGoalCreateStep {
  CATEGORY,
  YEAR_REASON,
  PERIOD,
  PRIVACY;

  private static final EnumEntries $ENTRIES;

  private LongTermGoalCreateStep() {
  }

  static {
    $ENTRIES = EnumEntriesKt.enumEntries(values());
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
