/*
 * Captures the values for one AudioCollectionHistoryDao_Impl.setProgress call and runs it when
 * invoke receives the a9.a_2 argument, returning that call's result.
 */
package com.tortelix.bridavik.database.dao;

public final class AudioHistoryQueryFunction implements fe.c_2 {
   public final int timestamp;
   public final long sessionId;
   public final String userId;
   public final String label;
   public final String itemId;

   public AudioHistoryQueryFunction(String userId, String label, int timestamp, long sessionId, String itemId) {
      this.timestamp = timestamp;
      this.sessionId = sessionId;
      this.userId = userId;
      this.label = label;
      this.itemId = itemId;
   }

   @Override
   public final Object invoke(Object argument) {
      String item = this.itemId;
      a9.a_2 connection = (a9.a_2)argument;
      // Values are passed as timestamp, sessionId, userId, label, itemId, then the argument, which
      // is not the constructor's order (userId, label, timestamp, sessionId, itemId).
      return AudioCollectionHistoryDao_Impl.setProgress(this.timestamp, this.sessionId, this.userId, this.label, item, connection);
   }
}
