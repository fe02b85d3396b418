package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import xc.q0_2;

import yd.a_2;

public enum LongTermGoalCreateStep {
  CATEGORY,
  YEAR_REASON,
  PERIOD,
  PRIVACY;

  private static final a_2 $ENTRIES;

  private LongTermGoalCreateStep() {
  }

  static {
    // Built once from values(), which follow declaration order. Reordering the constants changes
    // this order and every ordinal.
    $ENTRIES = q0_2.b(values());
  }

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
