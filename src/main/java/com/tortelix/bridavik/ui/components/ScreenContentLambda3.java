/*
 * Holds the captured arguments of one of thirty composable screens or components, so that the
 * composable can be called again with a Composer and a flags value. Each constructor stores up to
 * three captured objects in the untyped slots arg0, arg1 and arg2, plus the changed and defaults
 * integers, and either fixes a kind or accepts one. invoke() switches on kind, casts each slot
 * back to the type the chosen target expects, and appends the composer and flags. The slots are
 * plain Object, so the kind must match the slot layout its constructor produces, or the casts in
 * invoke() fail at run time.
 */
package com.tortelix.bridavik.ui.components;

import android.content.Context;

import com.tortelix.bridavik.ui.components.camera.CameraPreviewKt;
import com.bridavik.ui.features.activity.components.VideoActivityNavigation;
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay.WriteAboutYourDayScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathyScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionAISurveryKt;
import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.BindThirdPartyScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.PhoneVerificationScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailActions;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.HistoricalRelapseBackfillSheetKt;
import com.tortelix.bridavik.ui.features.calendar.screens.SelfDisciplineCalendarScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarDay;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsCardsKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumEditReplyScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyFavoritesScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel;
import com.tortelix.bridavik.ui.features.home.screens.AchievementSectionsKt;
import com.tortelix.bridavik.ui.features.home.screens.RelapseProbabilityPredictionScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecoveryRiskCardKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenActions;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenKt;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;
import com.tortelix.bridavik.ui.features.leaderBoard.MasturbationFreeUninterruptedLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardResultDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.AboutAppScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementActions;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModel;
import com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel;
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel;
import com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryFeedbackConfidence;
import com.tortelix.bridavik.utils.recovery.RecoveryModel;

import androidx.compose.ui.Modifier;

import java.util.List;

import androidx.compose.runtime.Composer;

/**
 * Every field is final and set once by a constructor, so repeated invoke() calls pass the same
 * captured references each time.
 */
public final class ScreenContentLambda3 implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    // Change flags handed through to the target composable.
    public final int changed;
    /**
     * For every kind except 5 and 19, arg2 is the target's first object argument; in those two
     * kinds it comes second.
     */
    public final Object arg2;
    /**
     * Holds a Modifier for kinds 0, 1, 5, 10, 12, 14, 18, 19, 20, 21, 25, 28 and the default;
     * otherwise it holds a callback, view model, navigation manager, actions object or String,
     * depending on kind.
     */
    public final Object arg0;
    /**
     * For most kinds whose arg0 is not a Modifier, this is the view model the target takes last,
     * for example DiaryViewModel for kind 3.
     */
    public final Object arg1;
    // Default-argument flags handed through to the target composable.
    public final int defaults;

    /**
     * Kind 2 puts changed first, matching its target, whose changed parameter also leads. The
     * navigation goes to arg2, the player view model to arg0 and the video view model to arg1, the
     * order invoke() reads them back in.
     */
    public ScreenContentLambda3(int changed, VideoActivityNavigation navigation, VideoPlayerViewModel playerViewModel, VideoViewModel videoViewModel, int defaults) {
        this.kind = 2;
        this.changed = changed;
        this.arg2 = navigation;
        this.arg0 = playerViewModel;
        this.arg1 = videoViewModel;
        this.defaults = defaults;
    }

    /**
     * Kind 13 places defaults between the strings, and first, second and third land in arg2, arg0
     * and arg1. For example, new ScreenContentLambda3(c, "A", d, "B", "C") later calls
     * RenderSingleStatsContent("A", c, "B", "C", d, ...).
     */
    public ScreenContentLambda3(int changed, String first, int defaults, String second, String third) {
        this.kind = 13;
        this.arg2 = first;
        this.changed = changed;
        this.arg0 = second;
        this.arg1 = third;
        this.defaults = defaults;
    }

    /**
     * Kind 19 stores the modifier in arg0 and the view model in arg2. invoke() hands them back as
     * modifier, view model, callback, the same order as these parameters.
     */
    public ScreenContentLambda3(Modifier modifier, RelapseProbabilityPredictionViewModel viewModel, kotlin.jvm.functions.Function0 callback, int changed, int defaults) {
        this.kind = 19;
        this.arg0 = modifier;
        this.arg2 = viewModel;
        this.arg1 = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Layout for kinds whose target reads a Modifier from arg0: first goes to arg2, second to arg1
     * and the modifier to arg0. Nothing ties kind to this layout, so the caller must pass a kind
     * whose case expects exactly this arrangement.
     */
    public ScreenContentLambda3(Object first, Object second, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.arg2 = first;
        this.arg1 = second;
        this.arg0 = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Layout for the remaining kinds: first, second and third go to arg2, arg0 and arg1. It
     * differs from the Modifier overload only in where the second and third values land. Java
     * overload resolution picks the Modifier overload whenever the third argument's static type is
     * Modifier, because that parameter is more specific. Choosing the wrong overload for a kind
     * swaps arg0 and arg1, which can make the casts in invoke() throw.
     */
    public ScreenContentLambda3(Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.arg2 = first;
        this.arg0 = second;
        this.arg1 = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 5 stores the image in arg1 and the label in arg2; invoke() passes them back as image,
     * label, modifier.
     */
    public ScreenContentLambda3(w2.g_2 image, String label, Modifier modifier, int changed, int defaults) {
        this.kind = 5;
        this.arg1 = image;
        this.arg2 = label;
        this.arg0 = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Both parameters are cast without a check, so a non-null composer that is not a Composer, or
     * non-null flags that are not an Integer, throws ClassCastException. Every branch appends
     * changed, defaults, the composer and the flags, and returns the target's result.
     */
    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // Kind is not range-checked: 0 to 28 select specific targets, and every other value, 29
        // included, reaches the default branch.
        switch (this.kind) {
            case 0:
                // Kind 0 reads arg1 as a two-argument function and passes it after the modifier.
                return AnalyticsDebugTagKt.recomposeAnalyticsDebugTag((String) this.arg2, (Modifier) this.arg0, (kotlin.jvm.functions.Function2) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 1:
                return CameraPreviewKt.recomposeCameraPreview((Context) this.arg2, (androidx.lifecycle.w_2) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 2:
                // Kind 2 is the only target that takes changed before its object arguments.
                return VideoActivityPlayerScreenKt.recomposeVideoActivityPlayerScreen(this.changed, (VideoActivityNavigation) this.arg2, (VideoPlayerViewModel) this.arg0, (VideoViewModel) this.arg1, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 3:
                return WriteAboutYourDayScreenKt.recomposeWriteAboutYourDayScreen((String) this.arg2, (ActivityNavigationManager) this.arg0, (DiaryViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 4:
                return ChooseYourPathyScreenKt.recomposeChooseYourPathScreen((String) this.arg2, (ActivityNavigationManager) this.arg0, (PictureViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 5:
                // Kind 5 reads arg1 before arg2, which reverses the swapped storage done by its
                // constructor.
                return DeepBreathingScreenKt.recomposeDeepBreathingScreen((w2.g_2) this.arg1, (String) this.arg2, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 6:
                return Deep_reflectionAISurveryKt.recomposeDeepReflectionSurvey((ActivityNavigationManager) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (DeepReflectionViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 7:
                return AssessmentCompleteScreenKt.recomposeAssessmentCompleteScreen((String) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (kotlin.jvm.functions.Function1) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 8:
                return BindThirdPartyScreenKt.recomposeBindThirdPartyScreen((l8.n_2) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (BindThirdPartyViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 9:
                return PhoneVerificationScreenKt.recomposePhoneVerificationScreen((l8.n_2) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (PhoneVerificationViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 10:
                return CheckinRecordDetailScreenKt.recomposeCheckinRecordDetailScreen((CheckinRecordDetailUiState) this.arg2, (CheckinRecordDetailActions) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 11:
                return HistoricalRelapseBackfillSheetKt.recomposeHistoricalRelapseBackfillSheet((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function1) this.arg0, (HistoricalRelapseBackfillViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 12:
                return SelfDisciplineCalendarScreenKt.recomposeSelfDisciplineCalendarScreen((l8.n_2) this.arg2, (l8.j) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 13:
                // Kind 13 casts all three slots to String and places changed between them,
                // mirroring its constructor's parameter order.
                return StatisticsCardsKt.RenderSingleStatsContent((String) this.arg2, this.changed, (String) this.arg0, (String) this.arg1, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 14:
                return VictoryCalendarSectionKt.recomposeVictoryCalendarDay((CalendarDay) this.arg2, (Modifier) this.arg0, (kotlin.jvm.functions.Function0) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 15:
                return ForumEditReplyScreenKt.recomposeForumEditReplyScreen((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function3) this.arg0, (ForumEditReplyViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 16:
                return ForumMyFavoritesScreenKt.recomposeForumMyFavoritesScreen((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function1) this.arg0, (ForumMyFavoritesViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 17:
                return ForumUserProfileScreenKt.recomposeForumUserProfileScreen((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function1) this.arg0, (ForumUserProfileViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 18:
                return AchievementSectionsKt.recomposeAchievementSection((String) this.arg2, (List) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 19:
                // Kind 19 is the only branch that starts with arg0, matching its modifier-first
                // constructor.
                return RelapseProbabilityPredictionScreenKt.recomposeRelapseProbabilityPredictionScreen((Modifier) this.arg0, (RelapseProbabilityPredictionViewModel) this.arg2, (kotlin.jvm.functions.Function0) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 20:
                // Kind 20 puts the Modifier in the middle, between the callback from arg2 and the
                // view model from arg1.
                return YearReasonsScreenKt.recomposeYearReasonsScreen((kotlin.jvm.functions.Function0) this.arg2, (Modifier) this.arg0, (YearReasonViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 21:
                return HomeRecoveryRiskCardKt.recomposeHomeRecoveryRiskCard((RecoveryModel.Result) this.arg2, (RecoveryFeedbackConfidence) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 22:
                return Im2ConversationScreenKt.recomposeIm2ConversationScreen((String) this.arg2, (Im2ConversationScreenActions) this.arg0, (Im2ConversationViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 23:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.recomposeLeaderboardScreen((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (MasturbationFreeUninterruptedLeaderboardViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 24:
                return MonthlyRewardResultDialogKt.recomposeMonthlyRewardResultDialog((String) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (MonthlyRewardViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 25:
                return AboutAppScreenKt.recomposeAboutAppScreen((kotlin.jvm.functions.Function0) this.arg2, (l8.n_2) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 26:
                // Kind 26 carries two view models, AuthViewModel in arg0 and
                // CloudSyncSessionViewModel in arg1.
                return CloudSyncScreenKt.recomposeCloudSyncScreen((kotlin.jvm.functions.Function0) this.arg2, (AuthViewModel) this.arg0, (CloudSyncSessionViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 27:
                return FeedbackConversationScreenKt.recomposeFeedbackConversationScreen((kotlin.jvm.functions.Function0) this.arg2, (kotlin.jvm.functions.Function0) this.arg0, (FeedbackConversationViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            case 28:
                return PermissionManagementScreenKt.recomposePermissionManagementScreen((kotlin.jvm.functions.Function0) this.arg2, (Modifier) this.arg0, (PermissionManagementViewModel) this.arg1, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
            // Reached for kind 29 and any out-of-range kind, so arg2 must then hold a
            // ShareAchievementUiModel or null, or the cast throws.
            default:
                return ShareAchievementScreenKt.recomposeShareAchievementScreen((ShareAchievementUiModel) this.arg2, (ShareAchievementActions) this.arg1, (Modifier) this.arg0, this.changed, this.defaults, (Composer) composerValue, (Integer) flagsValue);
        }
    }
}
