/*
 * Pairs a BehaviorCompletionFactDao_Impl with one BehaviorCompletionFactEntity. On invoke it casts
 * the argument to a9.a_2 and runs the insert for variant 0 or the update for any other value,
 * returning the DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity;

public final class BehaviorFactEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final BehaviorCompletionFactDao_Impl dao;
   public final BehaviorCompletionFactEntity entity;

   public BehaviorFactEntityFunction(BehaviorCompletionFactDao_Impl dao, BehaviorCompletionFactEntity entity, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         BehaviorCompletionFactEntity inserted = this.entity;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return BehaviorCompletionFactDao_Impl.runInsert(this.dao, inserted, insertConnection);
      // Any variant other than 0 leads to the update, including values never set by a caller on
      // purpose.
      default:
         BehaviorCompletionFactEntity updated = this.entity;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return BehaviorCompletionFactDao_Impl.runUpdate(this.dao, updated, updateConnection);
      }
   }
}
