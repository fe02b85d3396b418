/*
 * Holds two strings and a List and, on invoke, casts the argument to a9.a_2 and runs one lookup
 * chosen by variant. Four variants look up server ids in the activity-config, pref-entry,
 * user-data or year-reason DAO. The other finds the latest occurred-at by activity ids in the
 * reflection DAO. Each call receives label, userId, the list and the argument in that order.
 */
package com.tortelix.bridavik.database.dao;

import java.util.List;

public final class DaoStringListFunction implements fe.c_2 {
   // Selects which DAO query invoke() runs.
   public final int variant;
   public final String label;
   public final String userId;
   /**
    * Holds the List passed as the third argument to whichever query runs, and invoke passes it on
    * as is, even when empty.
    */
   public final List sessionId;

   public DaoStringListFunction(String label, String userId, List sessionId, int variant) {
      this.variant = variant;
      this.label = label;
      this.userId = userId;
      this.sessionId = sessionId;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         List configIds = this.sessionId;
         a9.a_2 configConnection = (a9.a_2)argument;
         return DopamineActivityConfigDao_Impl.queryByServerIds(this.label, this.userId, configIds, configConnection);
      case 1:
         List activityIds = this.sessionId;
         a9.a_2 reflectionConnection = (a9.a_2)argument;
         return DopamineReflectionDao_Impl.queryLatestOccurredAtByActivityIds(this.label, this.userId, activityIds, reflectionConnection);
      case 2:
         List prefIds = this.sessionId;
         a9.a_2 prefConnection = (a9.a_2)argument;
         return SyncPrefEntryDao_Impl.queryByServerIds(this.label, this.userId, prefIds, prefConnection);
      case 3:
         List userDataIds = this.sessionId;
         a9.a_2 userDataConnection = (a9.a_2)argument;
         return UserDataDao_Impl.queryByServerIds(this.label, this.userId, userDataIds, userDataConnection);
      // Variant 4 and any value outside 0 to 3 reach YearReasonDao_Impl.
      default:
         List reasonIds = this.sessionId;
         a9.a_2 reasonConnection = (a9.a_2)argument;
         return YearReasonDao_Impl.queryByServerIds(this.label, this.userId, reasonIds, reasonConnection);
      }
   }
}
