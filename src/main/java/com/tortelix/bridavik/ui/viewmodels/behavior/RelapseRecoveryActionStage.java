package com.tortelix.bridavik.ui.viewmodels.behavior;

import xc.q0_2;

import yd.a_2;

public enum RelapseRecoveryActionStage {
  LOADING,
  EXERCISING,
  FEEDBACK,
  UNAVAILABLE;

  /**
   * Built once from values(), so it follows declaration order. Reordering the constants changes
   * this order and every ordinal().
   */
  private static final a_2 $ENTRIES = q0_2.b(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
