/*
 * The two goal lengths, with getDays returning the count as an int: THIRTY_DAYS returns 30 and
 * NINETY_DAYS returns 90.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermGoalPeriod {
  THIRTY_DAYS(30),
  NINETY_DAYS(90);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final int days;

  LongTermGoalPeriod(int days) {
    this.days = days;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final int getDays() {
    return this.days;
  }
}
