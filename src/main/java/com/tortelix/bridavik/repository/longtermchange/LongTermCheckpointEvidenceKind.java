package com.tortelix.bridavik.repository.longtermchange;

import xc.q0_2;

import yd.a_2;

/**
 * Unlike the goal enums, these kinds carry no wire value.
 */
public enum LongTermCheckpointEvidenceKind {
  REVIEW,
  RELAPSE,
  SOS,
  IMMEDIATE_RESULT,
  RETURNED_TO_ROUTINE,
  PERIOD_ACTION,
  GOAL_PROGRESS;

  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
