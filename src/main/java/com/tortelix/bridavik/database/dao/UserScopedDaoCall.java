/*
 * Captures a user id and a case number and acts as a one-argument function over a connection.
 * Invoking it casts the argument to SQLiteConnection and passes the user id and that connection to
 * one static helper from a fixed table across several DAO implementation classes. It returns the
 * helper's result unchanged. Only the case number chooses the helper, so each caller's index must
 * match this table.
 */
package com.tortelix.bridavik.database.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Runs one of several DAO connection blocks taking a single string, chosen by caseIndex.
public final class UserScopedDaoCall implements Function1 {
   /**
    * Sent as the first argument to every target in the table.
    */
   public final String userId;
   public final int caseIndex;

   /**
    * Both values are final, so one instance always dispatches to the same helper with the same
    * user id.
    */
   public UserScopedDaoCall(String userId, int caseIndex) {
      this.caseIndex = caseIndex;
      this.userId = userId;
   }

   @Override
   public final Object invoke(Object connection) {
      // Indices 0 to 28 each pick one helper, grouped by DAO class; for example, new
      // UserScopedDaoCall("u1", 16) runs DiaryDao_Impl.b("u1", connection).
      switch (this.caseIndex) {
         case 0:
            return BehaviorReconciliationStateDao_Impl.b(this.userId, (SQLiteConnection)connection);
         case 1:
            return BehaviorRelapseDraftDao_Impl.g(this.userId, (SQLiteConnection)connection);
         case 2:
            return BehaviorRelapseDraftDao_Impl.b(this.userId, (SQLiteConnection)connection);
         case 3:
            return BehaviorRelapseDraftDao_Impl.a(this.userId, (SQLiteConnection)connection);
         case 4:
            return BehaviorRelapseDraftDao_Impl.c(this.userId, (SQLiteConnection)connection);
         case 5:
            return BehaviorRelapseQuestionnaireCompletionDao_Impl.b(this.userId, (SQLiteConnection)connection);
         case 6:
            return BehaviorRelapseQuestionnaireCompletionDao_Impl.c(this.userId, (SQLiteConnection)connection);
         case 7:
            return BehaviorRelapseStateDao_Impl.g(this.userId, (SQLiteConnection)connection);
         case 8:
            return BehaviorRelapseStateDao_Impl.d(this.userId, (SQLiteConnection)connection);
         case 9:
            return BehaviorRelapseStateDao_Impl.j(this.userId, (SQLiteConnection)connection);
         case 10:
            return BehaviorRelapseStateDao_Impl.i(this.userId, (SQLiteConnection)connection);
         case 11:
            return BehaviorRelapseStateDao_Impl.l(this.userId, (SQLiteConnection)connection);
         case 12:
            return BehaviorSosEventDao_Impl.g(this.userId, (SQLiteConnection)connection);
         case 13:
            return BehaviorSosEventDao_Impl.a(this.userId, (SQLiteConnection)connection);
         case 14:
            return BehaviorSosEventDao_Impl.f(this.userId, (SQLiteConnection)connection);
         case 15:
            return DiaryDao_Impl.m(this.userId, (SQLiteConnection)connection);
         case 16:
            return DiaryDao_Impl.b(this.userId, (SQLiteConnection)connection);
         case 17:
            return DiaryDao_Impl.a(this.userId, (SQLiteConnection)connection);
         case 18:
            return DnsBlockedDomainDao_Impl.e(this.userId, (SQLiteConnection)connection);
         case 19:
            return DnsBlockedDomainDao_Impl.d(this.userId, (SQLiteConnection)connection);
         case 20:
            return DnsBlockedDomainDao_Impl.c(this.userId, (SQLiteConnection)connection);
         case 21:
            return DnsBlockedDomainDao_Impl.a(this.userId, (SQLiteConnection)connection);
         case 22:
            return DopamineActivityConfigDao_Impl.b(this.userId, (SQLiteConnection)connection);
         case 23:
            return DopamineActivityConfigDao_Impl.c(this.userId, (SQLiteConnection)connection);
         case 24:
            return DopamineActivityConfigDao_Impl.j(this.userId, (SQLiteConnection)connection);
         case 25:
            return DopamineActivityConfigDao_Impl.m(this.userId, (SQLiteConnection)connection);
         case 26:
            return DopamineActivityConfigDao_Impl.n(this.userId, (SQLiteConnection)connection);
         case 27:
            return DopamineCheckinDayDao_Impl.h(this.userId, (SQLiteConnection)connection);
         case 28:
            return DopamineCheckinDayDao_Impl.f(this.userId, (SQLiteConnection)connection);
         // Catches index 29 and every index outside 0 to 28, negatives included, so an unmatched
         // index still reaches this helper instead of throwing.
         default:
            return DopaminePornYearStatsDao_Impl.d(this.userId, (SQLiteConnection)connection);
      }
   }
}
