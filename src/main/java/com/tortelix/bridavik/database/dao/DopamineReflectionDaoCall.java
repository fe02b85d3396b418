/*
 * Packs a DAO instance, a reflection entity and a case number into a one-argument function. Given
 * a connection, it hands all three to one of three static helpers on the DAO implementation and
 * returns that helper's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineReflection;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// Runs one of the reflection write blocks of the DAO, chosen by caseIndex.
public final class DopamineReflectionDaoCall implements Function1 {
   public final DopamineReflectionDao_Impl dao;
   public final DopamineReflection reflection;
   public final int caseIndex;

   public DopamineReflectionDaoCall(DopamineReflectionDao_Impl dao, DopamineReflection reflection, int caseIndex) {
      this.caseIndex = caseIndex;
      this.dao = dao;
      this.reflection = reflection;
   }

   @Override
   public final Object invoke(Object connection) {
      // 0 goes to b and 1 goes to c; any other value, such as 2 or -1, goes to m.
      switch(this.caseIndex) {
         case 0:
            return DopamineReflectionDao_Impl.b(this.dao, this.reflection, (SQLiteConnection)connection);
         case 1:
            return DopamineReflectionDao_Impl.c(this.dao, this.reflection, (SQLiteConnection)connection);
         default:
            return DopamineReflectionDao_Impl.m(this.dao, this.reflection, (SQLiteConnection)connection);
      }
   }
}
