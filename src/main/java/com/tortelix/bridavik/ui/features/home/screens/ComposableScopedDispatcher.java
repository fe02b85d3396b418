package com.tortelix.bridavik.ui.features.home.screens;

import app.dispatch2.a0_2;
import app.dispatch2.o1;
import app.dispatch2.w1_2;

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

import fe.f_2;

import x1.l_2;

/**
 * Maps a selector number to one fixed three-argument body. Cases are shared across many screens,
 * so a case number must stay attached to its body.
 */
public final class ComposableScopedDispatcher implements f_2 {
    // Chooses which scoped lambda body this instance runs.
    public final int selector;

    public ComposableScopedDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // This case takes a lazy-list scope, unlike most button cases below.
                return ComposableSingletons$YearReasonsScreenKt.spacerItem((a_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 1:
                return ComposableSingletons$HomeAchievementImageSaveActionKt.invokeCancelButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 2:
                // Cases 2 and 3 take an a0_2 scope, not a w1_2 scope, even though they sit beside
                // button cases.
                return ComposableSingletons$HomeCardsSectionKt.invokeTrackCardContent((a0_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 3:
                return ComposableSingletons$HomeCardsSectionKt.invokeRelapseCardContent((a0_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 4:
                return ComposableSingletons$HomeCardsSectionKt.invokeSaveButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 5:
                return ComposableSingletons$HomeCardsSectionKt.invokeCancelButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 6:
                return ComposableSingletons$HomeDailyCheckinCardKt.invokeRetryButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 7:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeRejectBasisButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 8:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeDeferActionButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 9:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeSwitchActionButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 10:
                return ComposableSingletons$HomePrimaryRecommendationCardKt.invokeChangeActionButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 11:
                return ComposableSingletons$HomeRecommendationHistoryDialogKt.invokeCloseButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 12:
                return ComposableSingletons$HomeRecommendationHistoryDialogKt.invokeDismissButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 13:
                return ComposableSingletons$PeriodActionChooserDialogKt.invokeDismissPeriodButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 14:
                return ComposableSingletons$Im2AnnouncementScreenKt.retryButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 15:
                return ComposableSingletons$Im2GroupInfoScreenKt.exitButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 16:
                return ComposableSingletons$Im2GroupInfoScreenKt.cancelButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 17:
                return ComposableSingletons$Im2GroupInfoScreenKt.retryButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 18:
                return ComposableSingletons$Im2GroupMembersScreenKt.cancelButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 19:
                return ComposableSingletons$Im2GroupMembersScreenKt.removeFromGroupButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 20:
                return ComposableSingletons$Im2GroupMembersScreenKt.unmuteButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 21:
                return ComposableSingletons$Im2GroupMembersScreenKt.memberItemContent((a_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 22:
                return ComposableSingletons$Im2MentionPickerKt.cancelButtonContent((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 23:
                // The only case here that takes an o1 scope.
                return ComposableSingletons$Im2RelayDetailScreenKt.relayDetailContent((o1) scope, (l_2) composer, ((Integer) changed).intValue());
            case 24:
                return ComposableSingletons$GenericLeaderboardScreenKt.invokeMonthlyRewardButton((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 25:
                return ComposableSingletons$GenericLeaderboardScreenKt.invokeNextPageButton((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 26:
                return ComposableSingletons$LeaderboardFeedbackContentKt.invokeRetryButton((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 27:
                return ComposableSingletons$LeaderboardSectionsKt.invokeRankingSummaryItem((a_2) scope, (l_2) composer, ((Integer) changed).intValue());
            case 28:
                return ComposableSingletons$MonthlyRewardResultDialogKt.invokeCloseButton((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            // Selector 29 and any unlisted number fall through to this body without error.
            default:
                return ComposableSingletons$ProfileAnnualSurveyDisplayKt.SupplementArchiveButton((w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
        }
    }

}
