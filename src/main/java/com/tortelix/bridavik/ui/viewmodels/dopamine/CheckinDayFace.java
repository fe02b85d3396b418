/*
 * Three check-in day faces, Smile, Cry and None, listed in declaration order by getEntries through
 * one cached list.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CheckinDayFace {
   Smile,
   Cry,
   None;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
