/*
 * Wraps a DAO instance, an outbox entity and a case number as a one-argument function. When given
 * a connection, it forwards all three to one of two static helpers on the DAO implementation and
 * returns whatever that helper returns.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.AbstinenceLegacyBaselineOutbox;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Runs one of the outbox write blocks of the DAO, chosen by caseIndex.
public final class AbstinenceLegacyBaselineOutboxDaoCall implements Function1 {
   public final AbstinenceLegacyBaselineOutboxDao_Impl dao;
   public final AbstinenceLegacyBaselineOutbox outbox;
   /**
    * Zero selects b; every other value, negative or large, falls through to c.
    */
   public final int caseIndex;

   public AbstinenceLegacyBaselineOutboxDaoCall(AbstinenceLegacyBaselineOutboxDao_Impl dao, AbstinenceLegacyBaselineOutbox outbox, int caseIndex) {
      this.caseIndex = caseIndex;
      this.dao = dao;
      this.outbox = outbox;
   }

   @Override
   public final Object invoke(Object connection) {
      switch(this.caseIndex) {
         case 0:
            return AbstinenceLegacyBaselineOutboxDao_Impl.b(this.dao, this.outbox, (SQLiteConnection)connection);
         default:
            return AbstinenceLegacyBaselineOutboxDao_Impl.c(this.dao, this.outbox, (SQLiteConnection)connection);
      }
   }
}
