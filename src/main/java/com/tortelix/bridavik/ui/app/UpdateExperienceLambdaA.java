/*
 * A Function2 that stores a String label and an int index and, when invoked with a composer and a
 * changed value, passes all four to one of twenty-two text functions chosen by kind. The functions
 * come from many feature classes and often share a name, so kind, not the method name, decides
 * which class's textLabel or textLine runs. Each branch returns the callee's result unchanged.
 */
package com.tortelix.bridavik.ui.app;

import com.bridavik.ui.features.activity.components.ActivityDetailComponentsKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCommonComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.MainContentComponentsKt;
import com.tortelix.bridavik.ui.features.auth.components.ThemeSectionsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterContentKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardFeedbackContentKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressComponentsKt;

public final class UpdateExperienceLambdaA implements kotlin.jvm.functions.Function2 {
    public final int kind;

    /**
     * kind is stored as given. Values 0 to 20 select a named branch, and anything else selects
     * Im2MessageBubbleKt.textBlock.
     */
    public UpdateExperienceLambdaA(String label, int index, int i) {
        kind = i;
        this.label = label;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch passes label, then index, then the composer and the changed value, so the
        // same constructor works for all kinds.
        switch (kind) {
            case 0:
                return UpdateExperienceKt.textLine(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return UpdateExperienceKt.textBlock(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return UpdateExperienceKt.textCaption(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kind 3 calls ActivityDetailComponentsKt.textLabel, which is a different method from
            // the textLabel used by kinds 6 to 10 and 13 to 17, because each comes from its own
            // class.
            case 3:
                return ActivityDetailComponentsKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 4:
                return ActivityOverviewCommonComponentsKt.textHeader(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 5:
                return ActivityOverviewCommonComponentsKt.textHint(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 6:
                return AppUsageReportComponentsKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 7:
                return MainContentComponentsKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 8:
                return ThemeSectionsKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 9:
                return CheckinRecordDetailScreenKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 10:
                return ForumUserProfileScreenKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kinds 11 and 12 both call SharePosterContentKt, one for textLine and one for
            // textCaption, with the same stored values.
            case 11:
                return SharePosterContentKt.textLine(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 12:
                return SharePosterContentKt.textCaption(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 13:
                return Im2GroupMembersScreenKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 14:
                return LeaderboardFeedbackContentKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 15:
                return LongTermChangeScreenKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 16:
                return LongTermChangeSummaryCardKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 17:
                return RecoveryProgressComponentsKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kinds 18 to 20 and the default all call Im2MessageBubbleKt, so four kinds share that
            // class.
            case 18:
                return Im2MessageBubbleKt.textLine(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 19:
                return Im2MessageBubbleKt.textLabel(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 20:
                return Im2MessageBubbleKt.textCaption(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kind 21 and any value outside 0 to 20, for example 22 or -1, end up here.
            default:
                return Im2MessageBubbleKt.textBlock(label, index, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    /**
     * Passed as the first argument to every branch; it is never checked for null here.
     */
    public final String label;
    /**
     * Passed through as a plain int; nothing here checks its range.
     */
    public final int index;
}
