/*
 * Episode kinds paired with the lowercase wire strings that getWireValue returns. Because the
 * string is stored apart from the constant name, renaming a constant leaves its wire form
 * unchanged; for example, SOS still yields "sos".
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EpisodeReturnType {
  RELAPSE_RECOVERY("relapse_recovery"),
  SOS("sos");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String wireValue;

  EpisodeReturnType(String wireValue) {
    this.wireValue = wireValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getWireValue() {
    return this.wireValue;
  }
}
