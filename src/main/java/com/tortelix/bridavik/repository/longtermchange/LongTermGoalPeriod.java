package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * Only 30 and 90 days exist; getDays() never returns any other value.
 */
public enum LongTermGoalPeriod {
  THIRTY_DAYS(30),
  NINETY_DAYS(90);

  private static final a_2 $ENTRIES = q0_2.b(values());

  private final int days;

  LongTermGoalPeriod(int days) {
    this.days = days;
  }

  public static a_2 getEntries() {
    return $ENTRIES;
  }

  public final int getDays() {
    return this.days;
  }
}
