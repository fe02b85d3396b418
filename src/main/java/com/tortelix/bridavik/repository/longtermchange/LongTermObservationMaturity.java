/*
 * Three maturity levels for an observation, PROVISIONAL, FINAL and REVISED, which getEntries
 * returns in that order.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermObservationMaturity {
  PROVISIONAL,
  FINAL,
  REVISED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
