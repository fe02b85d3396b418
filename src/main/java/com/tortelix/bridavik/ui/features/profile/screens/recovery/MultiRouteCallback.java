/*
 * Routes a single-argument callback to one of thirty handler functions across the recovery,
 * proactive-plan and long-term goal screens, chosen by kind. Instances hold nothing but that final
 * code, so one object per kind can be reused freely. Invoke casts its argument to the type its
 * target expects and returns whatever the handler returns. A mismatched argument type throws
 * ClassCastException only when the callback fires, not at construction.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalLifecycleAction;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalPeriod;
import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage;
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress;
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation;

import kotlin.jvm.functions.Function1;
import app.ui.lambda.z_2;

public final class MultiRouteCallback implements Function1 {

    // Selects which lambda body this instance runs and how the argument is cast.
    public final int kind;

    public MultiRouteCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 through 28 each have their own case; 29 and every other unmatched value,
        // including negatives, reach the default insight-confirmation handler.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 take long-term goal inputs: a period and a lifecycle action
                // respectively.
                LongTermGoalPeriod it = (LongTermGoalPeriod) obj;
                return LongTermGoalFlowCallbacks.defaultPeriodSelected(it);
            case 1:
                LongTermGoalLifecycleAction it2 = (LongTermGoalLifecycleAction) obj;
                return LongTermGoalFlowCallbacks.defaultLifecycleAction(it2);
            case 2:
                // Kinds 2 to 4 receive a z_2 receiver and apply semantics to it, for the personal
                // map section and the plan controls.
                z_2 $this$retrySemantics = (z_2) obj;
                return PersonalMapSectionKt.applyRetrySemantics($this$retrySemantics);
            case 3:
                z_2 $this$mapSemantics = (z_2) obj;
                return PersonalMapSectionKt.applyMapSemantics($this$mapSemantics);
            case 4:
                z_2 $this$semantics = (z_2) obj;
                return ProactivePlanControlsKt.applyControlSemantics($this$semantics);
            case 5:
                // Kinds 5 and 6 take a String for ProactivePlanSectionCallbacks.
                String it3 = (String) obj;
                return ProactivePlanSectionCallbacks.ignoreItemText(it3);
            case 6:
                String it4 = (String) obj;
                return ProactivePlanSectionCallbacks.ignoreTextItem(it4);
            case 7:
                // The day stays a boxed Integer and is passed as is, so a null reaches
                // formatWeekdayChip without being unboxed.
                Integer day = (Integer) obj;
                return ProactiveProtectionSectionKt.formatWeekdayChip(day);
            case 8:
                String text = (String) obj;
                // Kinds 8 to 11 go to RecoveryContentCallbacks: three take a String, and kind 10
                // takes a decision-period snapshot.
                return RecoveryContentCallbacks.unitForTextD(text);
            case 9:
                String text2 = (String) obj;
                return RecoveryContentCallbacks.unitForTextB(text2);
            case 10:
                NextDecisionPeriodSnapshot it5 = (NextDecisionPeriodSnapshot) obj;
                return RecoveryContentCallbacks.unitForSnapshot(it5);
            case 11:
                String text3 = (String) obj;
                return RecoveryContentCallbacks.unitForTextC(text3);
            case 12:
                String it6 = (String) obj;
                // Kinds 12 to 18 go to RecoveryProgressScaffoldCallbacks with a String, Boolean or
                // snapshot argument, depending on the case.
                return RecoveryProgressScaffoldCallbacks.noOpStringReceiver(it6);
            case 13:
                // Unboxing here throws NullPointerException if the argument is null; the same
                // holds for kind 16.
                boolean it7 = ((Boolean) obj).booleanValue();
                return RecoveryProgressScaffoldCallbacks.noOpFlag(it7);
            case 14:
                NextDecisionPeriodSnapshot it8 = (NextDecisionPeriodSnapshot) obj;
                return RecoveryProgressScaffoldCallbacks.noOpSnapshotConsumer(it8);
            case 15:
                String it9 = (String) obj;
                return RecoveryProgressScaffoldCallbacks.noOpStringConsumer(it9);
            case 16:
                boolean it10 = ((Boolean) obj).booleanValue();
                return RecoveryProgressScaffoldCallbacks.noOpFlagEvent(it10);
            case 17:
                String it11 = (String) obj;
                return RecoveryProgressScaffoldCallbacks.noOpStringValue(it11);
            case 18:
                String it12 = (String) obj;
                return RecoveryProgressScaffoldCallbacks.noOpStringHandler(it12);
            case 19:
                ReviewCoverage it13 = (ReviewCoverage) obj;
                // Kinds 19 to 21 take the three weekly-review value types: coverage, goal progress
                // and insight confirmation.
                return RecoveryProgressScaffoldKt.onReviewCoverageChanged(it13);
            case 20:
                ReviewGoalProgress it14 = (ReviewGoalProgress) obj;
                return RecoveryProgressScaffoldKt.onGoalProgressChanged(it14);
            case 21:
                ReviewInsightConfirmation it15 = (ReviewInsightConfirmation) obj;
                return RecoveryProgressScaffoldKt.onInsightConfirmed(it15);
            case 22:
                ReviewCoverage it16 = (ReviewCoverage) obj;
                // Kinds 22 to 26 route the same three review types, plus a String and a snapshot,
                // to RecoveryProgressScreenKt.
                return RecoveryProgressScreenKt.ignoreReviewCoverage(it16);
            case 23:
                ReviewGoalProgress it17 = (ReviewGoalProgress) obj;
                return RecoveryProgressScreenKt.ignoreReviewGoalProgress(it17);
            case 24:
                ReviewInsightConfirmation it18 = (ReviewInsightConfirmation) obj;
                return RecoveryProgressScreenKt.ignoreReviewInsightConfirmation(it18);
            case 25:
                String it19 = (String) obj;
                return RecoveryProgressScreenKt.ignoreScreenString(it19);
            case 26:
                NextDecisionPeriodSnapshot it20 = (NextDecisionPeriodSnapshot) obj;
                return RecoveryProgressScreenKt.ignoreNextDecisionSnapshot(it20);
            case 27:
                ReviewCoverage it21 = (ReviewCoverage) obj;
                // Kinds 27, 28 and the default handle the review types again for
                // RecoveryWeeklyReviewCardKt, so kind 29 must be given a
                // ReviewInsightConfirmation.
                return RecoveryWeeklyReviewCardKt.onCoverageIgnored(it21);
            case 28:
                ReviewGoalProgress it22 = (ReviewGoalProgress) obj;
                return RecoveryWeeklyReviewCardKt.onGoalProgressIgnored(it22);
            default:
                ReviewInsightConfirmation it23 = (ReviewInsightConfirmation) obj;
                return RecoveryWeeklyReviewCardKt.onInsightConfirmationIgnored(it23);
        }
    }
}
