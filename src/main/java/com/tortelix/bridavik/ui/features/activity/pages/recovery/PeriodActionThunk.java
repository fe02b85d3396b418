/*
 * Turns a one-argument callback into a no-argument action that can go wherever a Function0 is
 * expected. The constructor captures the callback and a kind. invoke passes the callback to one of
 * thirteen helpers and returns whatever that helper returns.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportOverviewKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;

public final class PeriodActionThunk implements kotlin.jvm.functions.Function0 {
   // Selects the action that invoke() forwards to.
   public final int kind;
   /**
    * The only argument every helper receives; invoke never calls it itself.
    */
   public final kotlin.jvm.functions.Function1 source;
   public PeriodActionThunk(kotlin.jvm.functions.Function1 source, int kind) {
      this.kind = kind;
      this.source = source;
   }
   @Override
   public final Object invoke() {
      // Kinds 0 to 3 report a period action outcome, 4 and 5 handle check-in report clicks and 6
      // goes to the diary. Kinds 7 and 8 pick a mutual aid pane, and 9 to 11 are long-term goal
      // actions.
      switch (this.kind) {
         case 0: {
            return PeriodActionScreenKt.onHelped(this.source);
         }
         case 1: {
            return PeriodActionScreenKt.onNoChange(this.source);
         }
         case 2: {
            return PeriodActionScreenKt.onFeltWorse(this.source);
         }
         case 3: {
            return PeriodActionScreenKt.onUnknownOutcome(this.source);
         }
         case 4: {
            return CheckinReportOverviewKt.onReportActionClick(this.source);
         }
         case 5: {
            return CheckinReportOverviewKt.onReportDetailClick(this.source);
         }
         case 6: {
            return DiaryScreenKt.invokeWithNull(this.source);
         }
         case 7: {
            return MutualAidScreenKt.selectForumPane(this.source);
         }
         case 8: {
            return MutualAidScreenKt.selectImPane(this.source);
         }
         case 9: {
            return LongTermGoalCreateFlowKt.thirtyDayPeriodAction(this.source);
         }
         case 10: {
            return LongTermGoalCreateFlowKt.ninetyDayPeriodAction(this.source);
         }
         case 11: {
            return LongTermGoalCreateFlowKt.clearYearReasonAction(this.source);
         }
         default: {
            // Kind 12 and any value outside 0 to 11 reset the widget edit target.
            return WidgetManagementScreenKt.resetEditTarget(this.source);
         }
      }
   }
}
