/*
 * Keeps a string, a DopamineCheckinDayDao_Impl and a LocalDate. On invoke it passes them with the
 * argument cast to a9.a_2 to one of three DopamineCheckinDayDao_Impl lookups: the active day for
 * variant 0, the date including deleted rows for variant 1, or the observed active-day query for
 * any other value.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class DopamineCheckinDateFunction implements fe.c_2 {
   // Selects which DAO query invoke() runs.
   public final int variant;
   public final String startDay;
   public final DopamineCheckinDayDao_Impl dao;
   public final LocalDate date;

   public DopamineCheckinDateFunction(String startDay, DopamineCheckinDayDao_Impl dao, LocalDate date, int variant) {
      this.variant = variant;
      this.startDay = startDay;
      this.dao = dao;
      this.date = date;
   }

   @Override
   public final Object invoke(Object argument) {
      // day and connection are shared by all branches, but each branch assigns both before its
      // call, so no value carries over from another case.
      LocalDate day;
      a9.a_2 connection;
      switch(this.variant) {
      case 0:
         day = this.date;
         connection = (a9.a_2)argument;
         return DopamineCheckinDayDao_Impl.queryActiveDay(this.startDay, this.dao, day, connection);
      case 1:
         day = this.date;
         connection = (a9.a_2)argument;
         return DopamineCheckinDayDao_Impl.queryByDateIncludingDeleted(this.startDay, this.dao, day, connection);
      default:
         day = this.date;
         connection = (a9.a_2)argument;
         return DopamineCheckinDayDao_Impl.queryActiveDayObserved(this.startDay, this.dao, day, connection);
      }
   }
}
