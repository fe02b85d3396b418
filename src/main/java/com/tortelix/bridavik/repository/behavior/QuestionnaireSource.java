/*
 * Records whether questionnaire data came from the network or from the cache, and getEntries lists
 * the two values in that order.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestionnaireSource {
   NETWORK,
   CACHE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
