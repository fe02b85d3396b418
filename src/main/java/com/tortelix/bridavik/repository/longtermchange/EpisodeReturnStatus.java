/*
 * Four return statuses that getEntries lists in declaration order. Unlike EpisodeReturnType, they
 * carry no wire string.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EpisodeReturnStatus {
  RETURNED,
  NOT_YET,
  UNSURE,
  UNKNOWN;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
