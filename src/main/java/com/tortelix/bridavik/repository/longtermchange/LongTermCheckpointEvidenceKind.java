/*
 * Seven kinds of evidence a checkpoint can draw on. getEntries returns them from a list cached
 * once in declaration order, so adding a constant also extends that list.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermCheckpointEvidenceKind {
  REVIEW,
  RELAPSE,
  SOS,
  IMMEDIATE_RESULT,
  RETURNED_TO_ROUTINE,
  PERIOD_ACTION,
  GOAL_PROGRESS;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
