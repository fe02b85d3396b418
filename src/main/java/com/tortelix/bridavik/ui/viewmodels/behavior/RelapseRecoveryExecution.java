/*
 * Names five execution states in declaration order; getEntries returns a list built once from
 * values(), so reordering constants changes ordinals and that list.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RelapseRecoveryExecution {
  NONE,
  RUNNING,
  COMPLETION_PENDING,
  RECOVERY_REQUIRED,
  DETACHED;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
