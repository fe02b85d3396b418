/*
 * Captures a user id, a second string key and a case number, and acts as a one-argument function
 * over a connection. Invoking it casts the argument to SQLiteConnection and passes the user id,
 * the key and that connection, in that order, to one static helper drawn from a fixed table across
 * several DAO implementation classes. It returns the helper's result as is. The case number is the
 * only thing that picks the helper, so every caller and this table must agree on each index.
 */
package com.tortelix.bridavik.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Runs one of several DAO connection blocks taking two strings, chosen by caseIndex.
public final class KeyedDaoCall implements Function1 {
   /**
    * Sent as the second argument to every target, after the user id.
    */
   public final String key;
   public final String userId;
   public final int caseIndex;

   /**
    * Parameters come as userId then key, the reverse of the field order above, so swapping them at
    * a call site silently sends the strings into the wrong slots.
    */
   public KeyedDaoCall(String userId, String key, int caseIndex) {
      this.caseIndex = caseIndex;
      this.userId = userId;
      this.key = key;
   }

   @Override
   public final Object invoke(Object connection) {
      // Indices 0 to 28 each map to one helper, grouped by DAO class; for example, new
      // KeyedDaoCall("u1", "k1", 8) runs BehaviorEpisodeActionDao_Impl.C("u1", "k1", connection).
      switch (this.caseIndex) {
         case 0:
            return AbstinenceAuthorityProjectionDao_Impl.d(this.userId, this.key, (SQLiteConnection)connection);
         case 1:
            return AbstinenceAuthorityProjectionDao_Impl.a(this.userId, this.key, (SQLiteConnection)connection);
         case 2:
            return AppNetworkBlockRuleDao_Impl.a(this.userId, this.key, (SQLiteConnection)connection);
         case 3:
            return AudioCollectionHistoryDao_Impl.h(this.userId, this.key, (SQLiteConnection)connection);
         case 4:
            return AudioCollectionHistoryDao_Impl.b(this.userId, this.key, (SQLiteConnection)connection);
         case 5:
            return AuthUserDao_Impl.h(this.userId, this.key, (SQLiteConnection)connection);
         case 6:
            return BehaviorDailyStateDao_Impl.c(this.userId, this.key, (SQLiteConnection)connection);
         case 7:
            return BehaviorEpisodeActionDao_Impl.z(this.userId, this.key, (SQLiteConnection)connection);
         case 8:
            return BehaviorEpisodeActionDao_Impl.C(this.userId, this.key, (SQLiteConnection)connection);
         case 9:
            return BehaviorEpisodeActionDao_Impl.n(this.userId, this.key, (SQLiteConnection)connection);
         case 10:
            return BehaviorEpisodeActionDao_Impl.j(this.userId, this.key, (SQLiteConnection)connection);
         case 11:
            return BehaviorEpisodeActionDao_Impl.r(this.userId, this.key, (SQLiteConnection)connection);
         case 12:
            return BehaviorEpisodeActionDao_Impl.i(this.userId, this.key, (SQLiteConnection)connection);
         case 13:
            return BehaviorEpisodeActionDao_Impl.g(this.userId, this.key, (SQLiteConnection)connection);
         case 14:
            return BehaviorEpisodeActionDao_Impl.h(this.userId, this.key, (SQLiteConnection)connection);
         case 15:
            return BehaviorEpisodeActionDao_Impl.k(this.userId, this.key, (SQLiteConnection)connection);
         case 16:
            return BehaviorEpisodeRecommendationCacheDao_Impl.i(this.userId, this.key, (SQLiteConnection)connection);
         case 17:
            return BehaviorEpisodeRecommendationCacheDao_Impl.h(this.userId, this.key, (SQLiteConnection)connection);
         case 18:
            return BehaviorOutboxDao_Impl.g(this.userId, this.key, (SQLiteConnection)connection);
         case 19:
            return BehaviorOutboxDao_Impl.d(this.userId, this.key, (SQLiteConnection)connection);
         case 20:
            return BehaviorOutboxDao_Impl.j(this.userId, this.key, (SQLiteConnection)connection);
         case 21:
            return BehaviorOutboxDao_Impl.e(this.userId, this.key, (SQLiteConnection)connection);
         case 22:
            return BehaviorOutboxDao_Impl.o(this.userId, this.key, (SQLiteConnection)connection);
         case 23:
            return BehaviorRelapseDraftDao_Impl.e(this.userId, this.key, (SQLiteConnection)connection);
         case 24:
            return BehaviorRelapseDraftDao_Impl.d(this.userId, this.key, (SQLiteConnection)connection);
         case 25:
            return BehaviorRelapseQuestionnaireCompletionDao_Impl.d(this.userId, this.key, (SQLiteConnection)connection);
         case 26:
            return BehaviorRelapseStateDao_Impl.f(this.userId, this.key, (SQLiteConnection)connection);
         case 27:
            return BehaviorRelapseStateDao_Impl.m(this.userId, this.key, (SQLiteConnection)connection);
         case 28:
            return BehaviorRelapseStateDao_Impl.a(this.userId, this.key, (SQLiteConnection)connection);
         // Index 29 and any value outside 0 to 28, including negatives, land here, so an unknown
         // index still runs this helper rather than throwing.
         default:
            return BehaviorRelapseStateDao_Impl.k(this.userId, this.key, (SQLiteConnection)connection);
      }
   }
}
