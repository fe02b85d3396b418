/*
 * Lists the states a home-screen episode can be shown in. getEntries returns an EnumEntries view
 * built once from values() in declaration order, so reordering these constants changes that order
 * and the ordinals.
 */
package com.tortelix.bridavik.repository.home;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HomeEpisodeDisplayState {
  CHOOSE_ACTION,
  READY_TO_START,
  IN_PROGRESS,
  COMPLETION_PENDING,
  COMPLETED,
  RECOVERY_REQUIRED,
  SYNC_ATTENTION,
  AWAITING_RESULT,
  CONTINUE_RECOVERY,
  EXPIRED,
  FINISHED,
  CLOSED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
