/*
 * Bundles a DAO instance, a relapse state entity and a case number into a one-argument function.
 * Invoking it with a connection forwards the three to a static helper on the DAO implementation
 * and returns that helper's result unchanged.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorRelapseState;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Runs one of the relapse state write blocks of the DAO, chosen by caseIndex.
public final class BehaviorRelapseStateDaoCall implements Function1 {
   public final BehaviorRelapseStateDao_Impl dao;
   public final BehaviorRelapseState state;
   public final int caseIndex;

   public BehaviorRelapseStateDaoCall(BehaviorRelapseStateDao_Impl dao, BehaviorRelapseState state, int caseIndex) {
      this.caseIndex = caseIndex;
      this.dao = dao;
      this.state = state;
   }

   @Override
   public final Object invoke(Object connection) {
      // Only 0 picks b; any other caseIndex, including negatives, reaches e.
      switch(this.caseIndex) {
         case 0:
            return BehaviorRelapseStateDao_Impl.b(this.dao, this.state, (SQLiteConnection)connection);
         default:
            return BehaviorRelapseStateDao_Impl.e(this.dao, this.state, (SQLiteConnection)connection);
      }
   }
}
