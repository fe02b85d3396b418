/*
 * Routes one Function3 type to thirty scoped composable bodies across the home, group chat,
 * leaderboard and profile screens, with selector picking the body. Each call takes a receiver
 * scope, a Composer and boxed changed flags. The scope is cast to the type the chosen body
 * expects: RowScope for most button contents, ColumnScope for two home card contents,
 * PaddingValues for the relay detail, and a_2 for the three list-item bodies. Apart from selector
 * the instance has no state.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.a_2;

import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomeDailyCheckinCardKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.home.sections.ComposableSingletons$PeriodActionChooserDialogKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2GroupInfoScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2MentionPickerKt;
import com.tortelix.bridavik.ui.features.im2.screens.ComposableSingletons$Im2RelayDetailScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.ComposableSingletons$GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.ComposableSingletons$LeaderboardFeedbackContentKt;
import com.tortelix.bridavik.ui.features.leaderBoard.ComposableSingletons$LeaderboardSectionsKt;
import com.tortelix.bridavik.ui.features.leaderBoard.ComposableSingletons$MonthlyRewardResultDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ComposableSingletons$ProfileAnnualSurveyDisplayKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ComposableScopedDispatcher implements Function3 {
    // Chooses which scoped lambda body this instance runs.
    public final int selector;

    /**
     * Only stores the selector and does no range check, so an unexpected value shows up at invoke
     * time as the default body.
     */
    public ComposableScopedDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // A scope of the wrong type fails with ClassCastException before the target body runs. A
        // changed value that is not an Integer fails the same way, and a null one throws
        // NullPointerException on intValue.
        switch (this.selector) {
            case 0:
                // The scope is cast to a_2 here, the same type used by cases 21 and 27.
                return ComposableSingletons$YearReasonsScreenKt.spacerItem((a_2) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // Cases 1 through 13 come from the home sections, and all of them take RowScope
                // except 2 and 3, which are card contents laid out in a ColumnScope.
                return ComposableSingletons$HomeAchievementImageSaveActionKt.invokeCancelButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ComposableSingletons$HomeCardsSectionKt.invokeTrackCardContent((ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return ComposableSingletons$HomeCardsSectionKt.invokeRelapseCardContent((ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return ComposableSingletons$HomeCardsSectionKt.invokeSaveButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return ComposableSingletons$HomeCardsSectionKt.invokeCancelButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return ComposableSingletons$HomeDailyCheckinCardKt.invokeRetryButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeRejectBasisButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeDeferActionButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeSwitchActionButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeChangeActionButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return ComposableSingletons$HomeRecommendationHistoryDialogKt.invokeCloseButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return ComposableSingletons$HomeRecommendationHistoryDialogKt.invokeDismissButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return ComposableSingletons$PeriodActionChooserDialogKt.invokeDismissPeriodButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                // Cases 14 through 23 belong to the group chat screens. Case 21 is a list item
                // taking a_2, case 23 takes PaddingValues, and the rest are RowScope button
                // contents.
                return ComposableSingletons$Im2AnnouncementScreenKt.retryButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return ComposableSingletons$Im2GroupInfoScreenKt.exitButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return ComposableSingletons$Im2GroupInfoScreenKt.cancelButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return ComposableSingletons$Im2GroupInfoScreenKt.retryButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return ComposableSingletons$Im2GroupMembersScreenKt.cancelButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return ComposableSingletons$Im2GroupMembersScreenKt.removeFromGroupButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return ComposableSingletons$Im2GroupMembersScreenKt.unmuteButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return ComposableSingletons$Im2GroupMembersScreenKt.memberItemContent((a_2) scope, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return ComposableSingletons$Im2MentionPickerKt.cancelButtonContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return ComposableSingletons$Im2RelayDetailScreenKt.relayDetailContent((PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                // Cases 24 through 28 are leaderboard bodies, and 27 is a ranking summary list
                // item, so it takes a_2.
                return ComposableSingletons$GenericLeaderboardScreenKt.invokeMonthlyRewardButton((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                return ComposableSingletons$GenericLeaderboardScreenKt.invokeNextPageButton((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return ComposableSingletons$LeaderboardFeedbackContentKt.invokeRetryButton((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return ComposableSingletons$LeaderboardSectionsKt.invokeRankingSummaryItem((a_2) scope, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                return ComposableSingletons$MonthlyRewardResultDialogKt.invokeCloseButton((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Every selector outside 0 through 28 lands here, so a new body needs its own new
                // case rather than an unused value.
                return ComposableSingletons$ProfileAnnualSurveyDisplayKt.SupplementArchiveButton((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
