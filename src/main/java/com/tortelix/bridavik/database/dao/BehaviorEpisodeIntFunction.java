/*
 * Holds a user string, two longs and two more strings. On invoke it passes them with the a9.a_2
 * argument to BehaviorEpisodeActionDao_Impl.runAcquireLease for variant 0 or
 * ProactiveProtectionDao_Impl.finishScheduleIntentRow for variant 1. Each call's result is stored
 * in an int and boxed to Integer when returned.
 */
package com.tortelix.bridavik.database.dao;

public final class BehaviorEpisodeIntFunction implements fe.c_2 {
   // Selects which DAO statement invoke() runs.
   public final int variant;
   public final String userId;
   public final long startTime;
   public final long endTime;
   public final String sessionId;
   public final String label;

   public BehaviorEpisodeIntFunction(String userId, long startTime, long endTime, String sessionId, String label) {
      this.variant = 0;
      this.userId = userId;
      this.startTime = startTime;
      this.endTime = endTime;
      this.sessionId = sessionId;
      this.label = label;
   }

   /**
    * Takes the same five values as the other constructor but with endTime last, and that parameter
    * order alone selects variant 1.
    */
   public BehaviorEpisodeIntFunction(String userId, long startTime, String sessionId, String label, long endTime) {
      this.variant = 1;
      this.userId = userId;
      this.startTime = startTime;
      this.sessionId = sessionId;
      this.label = label;
      this.endTime = endTime;
   }

   @Override
   public final Object invoke(Object argument) {
      int result;
      switch(this.variant) {
      case 0:
         String leaseLabel = this.label;
         a9.a_2 leaseConnection = (a9.a_2)argument;
         result = BehaviorEpisodeActionDao_Impl.runAcquireLease(this.userId, this.startTime, this.endTime, this.sessionId, leaseLabel, leaseConnection);
         break;
      default:
         long end = this.endTime;
         a9.a_2 scheduleConnection = (a9.a_2)argument;
         // Both branches pass userId, startTime, endTime, sessionId, label in the same order,
         // whatever order the constructor took them in.
         result = ProactiveProtectionDao_Impl.finishScheduleIntentRow(this.userId, this.startTime, end, this.sessionId, this.label, scheduleConnection);
         break;
      }
      return result;
   }
}
