/*
 * Reference states of an observation, active, redacted or invalidated, with no wire strings;
 * getEntries follows this order.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermObservationReferenceState {
  ACTIVE,
  REDACTED,
  INVALIDATED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
