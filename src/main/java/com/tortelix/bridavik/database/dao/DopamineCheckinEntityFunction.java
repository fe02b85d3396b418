/*
 * Pairs a DopamineCheckinDayDao_Impl with one DopamineCheckinDay. On invoke it casts the argument
 * to a9.a_2 and runs the update for variant 0 or the insert for any other value, returning the
 * DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineCheckinDay;

public final class DopamineCheckinEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final DopamineCheckinDayDao_Impl dao;
   public final DopamineCheckinDay day;

   public DopamineCheckinEntityFunction(DopamineCheckinDayDao_Impl dao, DopamineCheckinDay day, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.day = day;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         DopamineCheckinDay updated = this.day;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return DopamineCheckinDayDao_Impl.updateOnConnection(this.dao, updated, updateConnection);
      // Any variant other than 0 inserts, so an unexpected value adds a row rather than failing.
      default:
         DopamineCheckinDay inserted = this.day;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return DopamineCheckinDayDao_Impl.insertOnConnection(this.dao, inserted, insertConnection);
      }
   }
}
