/*
 * Two review periods, Week then Month, returned in that order by getEntries from one list built at
 * class load.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CheckinReviewPeriod {
   Week,
   Month;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
