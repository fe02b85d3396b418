package com.tortelix.bridavik.repository.home;

import xc.q0_2;

import yd.a_2;

/**
 * Adding a type changes values(), which $ENTRIES is built from.
 */
public enum HomeEpisodeType {
  RELAPSE_RECOVERY,
  SOS;

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
