/*
 * Pairs a BehaviorDailyStateDao_Impl with one BehaviorDailyState. On invoke it casts the argument
 * to a9.a_2 and runs the insert for variant 0 or the update for any other value, returning the
 * DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorDailyState;

public final class BehaviorDailyStateEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final BehaviorDailyStateDao_Impl dao;
   public final BehaviorDailyState state;

   public BehaviorDailyStateEntityFunction(BehaviorDailyStateDao_Impl dao, BehaviorDailyState state, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.state = state;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         BehaviorDailyState inserted = this.state;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return BehaviorDailyStateDao_Impl.insertDailyState(this.dao, inserted, insertConnection);
      // Any variant other than 0, not only 1, leads to the update.
      default:
         BehaviorDailyState updated = this.state;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return BehaviorDailyStateDao_Impl.updateDailyState(this.dao, updated, updateConnection);
      }
   }
}
