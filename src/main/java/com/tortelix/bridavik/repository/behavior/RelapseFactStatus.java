/*
 * Lists the five states a relapse fact can have, and getEntries returns them in declaration order,
 * from ACTIVE to NEEDS_ACTION.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RelapseFactStatus {
   ACTIVE,
   SUPERSEDED,
   PENDING_DELETE,
   DELETED,
   NEEDS_ACTION;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
