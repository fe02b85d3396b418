/*
 * Keeps one string and, when invoke receives an a9.a_2 argument, passes both to the DAO statement
 * chosen by variant and returns that statement's result. Cases 0 through 28 each map to one static
 * method of the auth-user, behavior fact, daily-state, episode-action, recommendation-cache,
 * projection-state or outbox DAO. Every other value falls to the reconciliation-state query.
 * invoke only reads the fields and never changes them.
 */
package com.tortelix.bridavik.database.dao;

public final class AuthStringQueryFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final String type;

   /**
    * Nothing checks the range of variant, so a value such as 29 or -1 reaches the default branch
    * instead of failing.
    */
   public AuthStringQueryFunction(String type, int variant) {
      this.variant = variant;
      this.type = type;
   }

   @Override
   public final Object invoke(Object argument) {
      // Every branch casts the argument to a9.a_2, so any other argument type throws
      // ClassCastException whatever the variant.
      switch(this.variant) {
      // Cases 0 and 1 use AuthUserDao_Impl, cases 2 and 3 use BehaviorCompletionFactDao_Impl, and
      // case 4 uses BehaviorDailyStateDao_Impl.
      case 0:
         return AuthUserDao_Impl.queryAuthUser(this.type, (a9.a_2)argument);
      case 1:
         return AuthUserDao_Impl.deleteAuthUser(this.type, (a9.a_2)argument);
      case 2:
         return BehaviorCompletionFactDao_Impl.queryFactsByUser(this.type, (a9.a_2)argument);
      case 3:
         return BehaviorCompletionFactDao_Impl.deleteFactsByUser(this.type, (a9.a_2)argument);
      case 4:
         return BehaviorDailyStateDao_Impl.queryDailyStateByUser(this.type, (a9.a_2)argument);
      // Cases 5 through 15 all call BehaviorEpisodeActionDao_Impl with the same stored string, and
      // only the method differs.
      case 5:
         return BehaviorEpisodeActionDao_Impl.queryActionsByUser(this.type, (a9.a_2)argument);
      case 6:
         return BehaviorEpisodeActionDao_Impl.queryPendingActions(this.type, (a9.a_2)argument);
      case 7:
         return BehaviorEpisodeActionDao_Impl.queryActionById(this.type, (a9.a_2)argument);
      case 8:
         return BehaviorEpisodeActionDao_Impl.deleteActionsByUser(this.type, (a9.a_2)argument);
      case 9:
         return BehaviorEpisodeActionDao_Impl.countPendingActions(this.type, (a9.a_2)argument);
      case 10:
         return BehaviorEpisodeActionDao_Impl.queryLatestAction(this.type, (a9.a_2)argument);
      case 11:
         return BehaviorEpisodeActionDao_Impl.queryUnsentActions(this.type, (a9.a_2)argument);
      case 12:
         return BehaviorEpisodeActionDao_Impl.observeActionsByUser(this.type, (a9.a_2)argument);
      case 13:
         return BehaviorEpisodeActionDao_Impl.deleteActionById(this.type, (a9.a_2)argument);
      case 14:
         return BehaviorEpisodeActionDao_Impl.queryActionsByEpisode(this.type, (a9.a_2)argument);
      case 15:
         return BehaviorEpisodeActionDao_Impl.markActionsSent(this.type, (a9.a_2)argument);
      // Cases 16 to 18 go to the recommendation-cache DAO and case 19 to the projection-state DAO.
      case 16:
         return BehaviorEpisodeRecommendationCacheDao_Impl.queryCachedRecommendation(this.type, (a9.a_2)argument);
      case 17:
         return BehaviorEpisodeRecommendationCacheDao_Impl.deleteCachedRecommendation(this.type, (a9.a_2)argument);
      case 18:
         return BehaviorEpisodeRecommendationCacheDao_Impl.observeCachedRecommendation(this.type, (a9.a_2)argument);
      case 19:
         return BehaviorFactProjectionStateDao_Impl.queryProjectionState(this.type, (a9.a_2)argument);
      // Cases 20 through 28 all call BehaviorOutboxDao_Impl.
      case 20:
         return BehaviorOutboxDao_Impl.queryPendingEntries(this.type, (a9.a_2)argument);
      case 21:
         return BehaviorOutboxDao_Impl.deleteEntry(this.type, (a9.a_2)argument);
      case 22:
         return BehaviorOutboxDao_Impl.queryEntryById(this.type, (a9.a_2)argument);
      case 23:
         return BehaviorOutboxDao_Impl.countPendingEntries(this.type, (a9.a_2)argument);
      case 24:
         return BehaviorOutboxDao_Impl.markEntrySent(this.type, (a9.a_2)argument);
      case 25:
         return BehaviorOutboxDao_Impl.queryFailedEntries(this.type, (a9.a_2)argument);
      case 26:
         return BehaviorOutboxDao_Impl.releaseLease(this.type, (a9.a_2)argument);
      case 27:
         return BehaviorOutboxDao_Impl.deleteSentEntries(this.type, (a9.a_2)argument);
      case 28:
         return BehaviorOutboxDao_Impl.observePendingCount(this.type, (a9.a_2)argument);
      // Reached for variant 29 and for any value outside 0 to 28.
      default:
         return BehaviorReconciliationStateDao_Impl.queryReconciliationState(this.type, (a9.a_2)argument);
      }
   }
}
