/*
 * Pairs a DopamineActivityConfigDao_Impl with one DopamineActivityConfig and, on invoke, casts the
 * argument to a9.a_2 and runs one of four statements for it. These are update for 0, insert-ignore
 * for 1, delete for 2, or plain insert for any other value, and invoke returns the DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineActivityConfig;

public final class DopamineConfigEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final DopamineActivityConfigDao_Impl dao;
   public final DopamineActivityConfig entity;

   public DopamineConfigEntityFunction(DopamineActivityConfigDao_Impl dao, DopamineActivityConfig entity, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         DopamineActivityConfig updated = this.entity;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return DopamineActivityConfigDao_Impl.execUpdate(this.dao, updated, updateConnection);
      // Case 1 uses execInsertIgnore and the default uses execInsert, so an out-of-range variant
      // such as 5 falls to the plain insert rather than raising an error.
      case 1:
         DopamineActivityConfig insertedIgnoring = this.entity;
         a9.a_2 insertIgnoreConnection = (a9.a_2)argument;
         return DopamineActivityConfigDao_Impl.execInsertIgnore(this.dao, insertedIgnoring, insertIgnoreConnection);
      case 2:
         DopamineActivityConfig deleted = this.entity;
         a9.a_2 deleteConnection = (a9.a_2)argument;
         return DopamineActivityConfigDao_Impl.execDelete(this.dao, deleted, deleteConnection);
      default:
         DopamineActivityConfig inserted = this.entity;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return DopamineActivityConfigDao_Impl.execInsert(this.dao, inserted, insertConnection);
      }
   }
}
