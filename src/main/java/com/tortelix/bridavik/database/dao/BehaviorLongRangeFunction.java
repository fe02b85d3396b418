/*
 * Carries two Object values and two longs and forwards them to one of five calls chosen by
 * variant. Variants 0 to 3 each run a DAO update (completion facts, episode actions, outbox lease,
 * decision period) with the argument cast to a9.a_2 and strings in first and second. Any other
 * value draws the health timeline, which reads first as a List, second as a LocalDate and the
 * argument as s2.e_2. The three typed constructors differ only in parameter order, and that order
 * alone sets variant 0, 2 or 1.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.HealthTimelineChartKt;

import java.time.LocalDate;
import java.util.List;

public final class BehaviorLongRangeFunction implements fe.c_2 {
   // Selects which call invoke() forwards to.
   public final int variant;
   public final Object first;
   public final Object second;
   public final long startMillis;
   public final long endMillis;

   /**
    * The order long, String, String, long gives variant 0.
    */
   public BehaviorLongRangeFunction(long startMillis, String first, String second, long endMillis) {
      this.variant = 0;
      this.startMillis = startMillis;
      this.first = first;
      this.second = second;
      this.endMillis = endMillis;
   }

   /**
    * The order String, long, long, String gives variant 2.
    */
   public BehaviorLongRangeFunction(String first, long startMillis, long endMillis, String second) {
      this.variant = 2;
      this.first = first;
      this.startMillis = startMillis;
      this.endMillis = endMillis;
      this.second = second;
   }

   /**
    * This is the only way to reach variant 3 and the chart branch. first and second must match
    * what the chosen branch casts them to, or invoke throws ClassCastException. For example,
    * variant 3 with first "a" and second "b" calls updatePeriodWindow("a", startMillis, endMillis,
    * "b", argument).
    */
   public BehaviorLongRangeFunction(int variant, long startMillis, long endMillis, Object first, Object second) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.startMillis = startMillis;
      this.endMillis = endMillis;
   }

   /**
    * The order long, long, String, String gives variant 1.
    */
   public BehaviorLongRangeFunction(long startMillis, long endMillis, String first, String second) {
      this.variant = 1;
      this.startMillis = startMillis;
      this.endMillis = endMillis;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         String factFirst = (String)this.first;
         String factSecond = (String)this.second;
         a9.a_2 factConnection = (a9.a_2)argument;
         // Cases 0 to 3 all pass first, startMillis, endMillis, second and then the argument,
         // whatever order the constructor used.
         return BehaviorCompletionFactDao_Impl.runMarkServerReceived(factFirst, this.startMillis, this.endMillis, factSecond, factConnection);
      case 1:
         String actionFirst = (String)this.first;
         String actionSecond = (String)this.second;
         a9.a_2 actionConnection = (a9.a_2)argument;
         return BehaviorEpisodeActionDao_Impl.runAcknowledgeOutcomeCorrection(actionFirst, this.startMillis, this.endMillis, actionSecond, actionConnection);
      case 2:
         String outboxFirst = (String)this.first;
         String outboxSecond = (String)this.second;
         a9.a_2 outboxConnection = (a9.a_2)argument;
         return BehaviorOutboxDao_Impl.updateLease(outboxFirst, this.startMillis, this.endMillis, outboxSecond, outboxConnection);
      case 3:
         String periodFirst = (String)this.first;
         String periodSecond = (String)this.second;
         a9.a_2 periodConnection = (a9.a_2)argument;
         return NextDecisionPeriodDao_Impl.updatePeriodWindow(periodFirst, this.startMillis, this.endMillis, periodSecond, periodConnection);
      default:
         List entries = (List)this.first;
         LocalDate startDate = (LocalDate)this.second;
         s2.e_2 drawScope = (s2.e_2)argument;
         return HealthTimelineChartKt.drawHealthTimeline(entries, startDate, this.startMillis, this.endMillis, drawScope);
      }
   }
}
