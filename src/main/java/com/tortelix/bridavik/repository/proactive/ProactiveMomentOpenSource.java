/*
 * Enumerates the two open sources, each paired with a lowercase string value.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveMomentOpenSource {
  NOTIFICATION("notification"),
  APP_CARD("app_card");

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String wireValue;

  ProactiveMomentOpenSource(String wireValue) {
    this.wireValue = wireValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  /**
   * Returns the fixed string, not name(): APP_CARD yields "app_card", while name() gives
   * "APP_CARD".
   */
  public final String getWireValue() {
    return wireValue;
  }
}
