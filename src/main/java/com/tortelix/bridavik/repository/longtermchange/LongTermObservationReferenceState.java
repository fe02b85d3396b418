package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * Three reference states with no wire values; reordering them changes ordinal().
 */
public enum LongTermObservationReferenceState {
  ACTIVE,
  REDACTED,
  INVALIDATED;

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
