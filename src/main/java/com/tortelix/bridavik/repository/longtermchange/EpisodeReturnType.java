package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

public enum EpisodeReturnType {
  /**
   * getWireValue() returns these lowercase strings, not name(), so renaming a constant leaves them
   * unchanged.
   */
  RELAPSE_RECOVERY("relapse_recovery"),
  SOS("sos");

  private static final a_2 $ENTRIES = q0_2.b(values());

  private final String wireValue;

  EpisodeReturnType(String wireValue) {
    this.wireValue = wireValue;
  }

  public static a_2 getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
