package com.tortelix.bridavik.repository.home;

import xc.q0_2;

import yd.a_2;

/**
 * Twelve display states. Reordering them changes ordinal() and the order of values(), which
 * $ENTRIES is built from.
 */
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

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
