/*
 * Captures two longs, a sessionId and a user string for one UserDataDao_Impl.updateTimeRange call,
 * which runs when invoke receives the a9.a_2 argument.
 */
package com.tortelix.bridavik.database.dao;

public final class UserDataTimeRangeFunction implements fe.c_2 {
   public final long startTime;
   public final long endTime;
   public final long sessionId;
   public final String userId;

   public UserDataTimeRangeFunction(long startTime, long endTime, String userId, long sessionId) {
      this.startTime = startTime;
      this.endTime = endTime;
      this.sessionId = sessionId;
      this.userId = userId;
   }

   @Override
   public final Object invoke(Object argument) {
      String user = this.userId;
      a9.a_2 connection = (a9.a_2)argument;
      // sessionId is passed before userId here, although the constructor takes userId before
      // sessionId.
      return UserDataDao_Impl.updateTimeRange(this.startTime, this.endTime, this.sessionId, user, connection);
   }
}
