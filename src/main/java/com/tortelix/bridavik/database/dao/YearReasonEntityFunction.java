/*
 * Pairs a YearReasonDao_Impl with one YearReason. On invoke it casts the argument to a9.a_2 and
 * runs the delete for variant 0, the insert for variant 1 or the update for any other value,
 * returning the DAO's result.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.YearReason;

public final class YearReasonEntityFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final YearReasonDao_Impl dao;
   public final YearReason reason;

   public YearReasonEntityFunction(YearReasonDao_Impl dao, YearReason reason, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.reason = reason;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         YearReason deleted = this.reason;
         a9.a_2 deleteConnection = (a9.a_2)argument;
         return YearReasonDao_Impl.executeDeleteReason(this.dao, deleted, deleteConnection);
      case 1:
         YearReason inserted = this.reason;
         a9.a_2 insertConnection = (a9.a_2)argument;
         return YearReasonDao_Impl.executeInsertReason(this.dao, inserted, insertConnection);
      // Variant 2 and any value other than 0 or 1 run the update, so a mistyped variant writes an
      // update rather than failing.
      default:
         YearReason updated = this.reason;
         a9.a_2 updateConnection = (a9.a_2)argument;
         return YearReasonDao_Impl.executeUpdateReason(this.dao, updated, updateConnection);
      }
   }
}
