/*
 * Names the two home-screen episode kinds, using the same constant names as EpisodeReturnType but
 * without any wire string.
 */
package com.tortelix.bridavik.repository.home;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HomeEpisodeType {
  RELAPSE_RECOVERY,
  SOS;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
