/*
 * Keeps a user string, the DAO and a start and end LocalDate. On invoke it passes them with the
 * argument cast to a9.a_2 to queryByDateRange for variant 0 or listDatesInRange for any other
 * value.
 */
package com.tortelix.bridavik.database.dao;

import java.time.LocalDate;

public final class DopamineCheckinRangeFunction implements fe.c_2 {
   // Selects which DAO query invoke() runs.
   public final int variant;
   public final String userId;
   public final DopamineCheckinDayDao_Impl dao;
   public final LocalDate startDate;
   public final LocalDate endDate;

   public DopamineCheckinRangeFunction(String userId, DopamineCheckinDayDao_Impl dao, LocalDate startDate, LocalDate endDate, int variant) {
      this.variant = variant;
      this.userId = userId;
      this.dao = dao;
      this.startDate = startDate;
      this.endDate = endDate;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         LocalDate rangeEnd = this.endDate;
         a9.a_2 rangeConnection = (a9.a_2)argument;
         // The dates are passed as startDate then endDate, exactly as stored, and nothing here
         // checks that the start comes before the end or that either is non-null.
         return DopamineCheckinDayDao_Impl.queryByDateRange(this.userId, this.dao, this.startDate, rangeEnd, rangeConnection);
      default:
         LocalDate listEnd = this.endDate;
         a9.a_2 listConnection = (a9.a_2)argument;
         return DopamineCheckinDayDao_Impl.listDatesInRange(this.userId, this.dao, this.startDate, listEnd, listConnection);
      }
   }
}
