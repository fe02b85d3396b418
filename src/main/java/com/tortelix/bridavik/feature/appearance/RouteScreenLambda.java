/*
 * Wraps a single callback together with an int and a kind number. When invoked, it forwards them
 * to one of thirty static content methods across many screens. Every target takes the same values:
 * the callback, changedFlags, the l_2 argument and the unboxed int. That is why one constructor
 * and a flat switch suffice: kinds 0 to 28 each name a method, and any other value goes to
 * WebsiteBlockerScreenKt.renderTopBar.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.UnifiedRelapseRecoveryContentKt;
import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsRecoveryScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.games.player.UnknownGameScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyDisplayKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressPersonalizedExperienceKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressScaffoldKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;

import x1.l_2;

public final class RouteScreenLambda implements fe.e_2 {
    /**
     * Not range-checked. Values outside 0 to 28, negatives included, all select the default
     * branch.
     */
    public final int dispatchKind;
    /**
     * The only stored argument; every target receives it unchanged as its first parameter.
     */
    public final fe.a_2 content;
    public final int changedFlags;

    /**
     * The parameter order is changedFlags, then dispatchKind, then content. Both ints have the
     * same type, so swapping them still compiles but changes the target. For example, (0, 3, c)
     * runs CommitmentScreenKt.showContentScreen with flags 0, while (3, 0, c) runs
     * AppearanceRouteKt.invokeAppearanceRouteContent with flags 3.
     */
    public RouteScreenLambda(int changedFlags, int dispatchKind, fe.a_2 content) {
        this.dispatchKind = dispatchKind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Unboxed once before the switch, so whatever the kind, a null o2 throws
        // NullPointerException and a non-Integer throws ClassCastException.
        int intValue = ((Integer) o2).intValue();
        switch (this.dispatchKind) {
            case 0:
                // Each case casts o to l_2 at the call; only the target method differs between
                // cases.
                return AppearanceRouteKt.invokeAppearanceRouteContent(this.content, this.changedFlags, (l_2) o, intValue);
            case 1:
                return UnifiedRelapseRecoveryContentKt.observeExecutionEntry(this.content, this.changedFlags, (l_2) o, intValue);
            case 2:
                return AppUsageReportComponentsKt.callWeeklyReportButton(this.content, this.changedFlags, (l_2) o, intValue);
            case 3:
                return CommitmentScreenKt.showContentScreen(this.content, this.changedFlags, (l_2) o, intValue);
            case 4:
                return SymptomsRecoveryScreenKt.invokeSymptomsRecoveryScreen(this.content, this.changedFlags, (l_2) o, intValue);
            case 5:
                return CheckinRecordDetailScreenKt.showBottomNextAction(this.content, this.changedFlags, (l_2) o, intValue);
            case 6:
                return CheckinRecordDetailScreenKt.showDetailTopBar(this.content, this.changedFlags, (l_2) o, intValue);
            case 7:
                return UnknownGameScreenKt.invokeUnknownGameScreen(this.content, this.changedFlags, (l_2) o, intValue);
            // Kinds 8 to 13 all go to BlockerGuideScreenKt; for example, kind 12 reaches
            // composeAdvancedBlockerCard. Some adjacent pairs of kinds likewise share a file: 5
            // and 6, 16 and 17, 19 and 20, 22 and 23, and 25 and 26.
            case 8:
                return BlockerGuideScreenKt.composeJoinFeedbackGroupButton(this.content, this.changedFlags, (l_2) o, intValue);
            case 9:
                return BlockerGuideScreenKt.composeBlockerGuideTopBarEntry(this.content, this.changedFlags, (l_2) o, intValue);
            case 10:
                return BlockerGuideScreenKt.composeAiBlockerGuideCard(this.content, this.changedFlags, (l_2) o, intValue);
            case 11:
                return BlockerGuideScreenKt.composeFeedbackGroupSection(this.content, this.changedFlags, (l_2) o, intValue);
            case 12:
                return BlockerGuideScreenKt.composeAdvancedBlockerCard(this.content, this.changedFlags, (l_2) o, intValue);
            case 13:
                return BlockerGuideScreenKt.composeFeedbackGroupCard(this.content, this.changedFlags, (l_2) o, intValue);
            case 14:
                return Im2AnnouncementScreenKt.topBarEntry(this.content, this.changedFlags, (l_2) o, intValue);
            case 15:
                return Im2ConversationContentKt.renderScrollToBottomButton(this.content, this.changedFlags, (l_2) o, intValue);
            case 16:
                return GenericLeaderboardScreenKt.leaderboardHomeBottomBarUpdate(this.content, this.changedFlags, (l_2) o, intValue);
            case 17:
                return GenericLeaderboardScreenKt.bottomBarUpdate(this.content, this.changedFlags, (l_2) o, intValue);
            case 18:
                return CloudSyncScreenKt.renderCloudSyncTopBar(this.content, this.changedFlags, (l_2) o, intValue);
            case 19:
                return FeedbackCenterScreenKt.feedbackEmptyStateWrapper(this.content, this.changedFlags, (l_2) o, intValue);
            case 20:
                return FeedbackCenterScreenKt.feedbackSignedOutStateBody(this.content, this.changedFlags, (l_2) o, intValue);
            case 21:
                return ProfileAnnualSurveyDisplayKt.invokeAnnualSurveyEmptyState(this.content, this.changedFlags, (l_2) o, intValue);
            case 22:
                return ProactiveProtectionMomentScreenKt.unavailableMomentContent(this.content, this.changedFlags, (l_2) o, intValue);
            case 23:
                return ProactiveProtectionMomentScreenKt.expiredMomentContent(this.content, this.changedFlags, (l_2) o, intValue);
            case 24:
                return RecoveryProgressPersonalizedExperienceKt.invokePersonalizedExperienceContent(this.content, this.changedFlags, (l_2) o, intValue);
            case 25:
                return RecoveryProgressScaffoldKt.topAppBarPreview(this.content, this.changedFlags, (l_2) o, intValue);
            case 26:
                return RecoveryProgressScaffoldKt.refreshOnResumeContent(this.content, this.changedFlags, (l_2) o, intValue);
            case 27:
                return CheckinReminderScreenKt.ReplayCheckinReminderScreen(this.content, this.changedFlags, (l_2) o, intValue);
            case 28:
                return SettingsComponentsKt.profileCommunityBannerContent(this.content, this.changedFlags, (l_2) o, intValue);
            // Also reached by any unlisted kind, so a wrong kind number renders this top bar
            // instead of failing.
            default:
                return WebsiteBlockerScreenKt.renderTopBar(this.content, this.changedFlags, (l_2) o, intValue);
        }
    }
}
