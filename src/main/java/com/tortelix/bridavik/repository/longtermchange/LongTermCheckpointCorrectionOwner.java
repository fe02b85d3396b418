package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * Four correction owners. Reordering them changes ordinal() and the order of values().
 */
public enum LongTermCheckpointCorrectionOwner {
  WEEKLY_REVIEW,
  RELAPSE,
  SOS,
  PERIOD_ACTION;

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
