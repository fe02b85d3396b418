package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * Four statuses. Adding or reordering them changes values() and ordinal().
 */
public enum EpisodeReturnStatus {
  RETURNED,
  NOT_YET,
  UNSURE,
  UNKNOWN;

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
