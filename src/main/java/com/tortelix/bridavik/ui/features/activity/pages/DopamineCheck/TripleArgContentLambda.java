/*
 * Binds one subject object and three ints into a two-argument content function. Invoke casts the
 * subject, unboxes the change flags, and calls one of four composables (relapse review label,
 * commitment text, chart title, goal activation) with the subject, the three ints in stored order,
 * the Composer and the flags.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal.ActivateGoalScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;

import kotlin.jvm.functions.Function2;

public final class TripleArgContentLambda implements Function2 {
    public final int selector;
    public final Object subject;
    public final int first;
    public final int second;
    public final int third;

    /**
     * Parameters follow the target argument order: subject, then first, second and third. The
     * selector comes last.
     */
    public TripleArgContentLambda(Object subject, int first, int second, int third, int selector) {
        this.selector = selector;
        this.subject = subject;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                // Cases 0 to 2 cast the subject to String, so pairing one of them with an
                // ActivityNavigationManager subject throws ClassCastException.
                String text = (String) this.subject;
                return RelapseCheckinReviewKt.reviewLabelContent(text, this.first, this.second, this.third, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                String key = (String) this.subject;
                return CommitmentScreenKt.commitmentTextContent(key, this.first, this.second, this.third, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                String title = (String) this.subject;
                return CheckinReportChartsKt.chartTitleContent(title, this.first, this.second, this.third, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            // Any selector other than 0, 1 or 2 lands here and needs an ActivityNavigationManager
            // subject.
            default:
                ActivityNavigationManager navigationManager = (ActivityNavigationManager) this.subject;
                return ActivateGoalScreenKt.activateGoalContent(navigationManager, this.first, this.second, this.third, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
