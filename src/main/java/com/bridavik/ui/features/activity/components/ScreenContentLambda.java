/*
 * Holds up to four captured arguments and two integer flag values, and when invoked with a
 * Composer and an Integer it forwards them to one of thirty recompose functions. Each constructor
 * decides which of the four Object slots receives each argument. The switch in invoke reads those
 * same slots back with the casts that the chosen target expects, so a constructor and its case
 * must agree slot for slot. Four constructors fix the case number themselves (0, 1, 15 and 22),
 * and the other seven take it from the caller. All fields are final, so the target and its
 * arguments cannot change after construction.
 */
package com.bridavik.ui.features.activity.components;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.b1_2;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.database.entities.DiaryEntry;
import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.Deep_reflectionScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.PeriodActionScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.RelapseRecoveryActionScreenKt;
import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailSectionsKt;
import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.auth.screens.MotivationGoalsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.NameInputScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.register.ChannelCodeValidationHint;
import com.tortelix.bridavik.ui.features.auth.screens.register.RegisterChannelCodeFieldKt;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionAchievementPreviewKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsSectionKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;
import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumCreateEditPostScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumSearchScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel;
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardState;
import com.tortelix.bridavik.ui.features.home.sections.HomeMenuSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecoveryRiskCardKt;
import com.tortelix.bridavik.ui.features.im2.components.BottomButtonState;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListCallbacks;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListUiState;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationMessagesKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel;
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportPeriodSnapshot;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryFeedbackConfidence;
import com.tortelix.bridavik.utils.recovery.RecoveryModel;

/**
 * Restart lambda shared by several composables: caseIndex selects which
 * composable is invoked again with the captured arguments.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Read once per invoke to pick the branch. Because it is final, a given instance always
     * dispatches to the same target no matter how often it is invoked.
     */
    public final int caseIndex;
    /**
     * First generic slot, whose type depends on caseIndex. For example, it holds a String in case
     * 1, an ActivityNavigationManager in cases 2 through 4, and a UserPreferencesRepository in
     * cases 8 and 9.
     */
    public final Object arg1;
    /**
     * Second generic slot. It carries a Modifier in cases such as 1, 8, 11, 14, 16, 20 and 24. It
     * carries a view model in cases 2 through 5, 19 and 27, and a Function1 in several others, so
     * its cast differs from branch to branch.
     */
    public final Object arg2;
    /**
     * Third generic slot. In cases 17, 18, 26, 28 and the default branch it carries the screen's
     * view model. Elsewhere it may hold a String, a Context, a Modifier or a callback, depending
     * on the branch.
     */
    public final Object arg3;
    /**
     * Fourth generic slot. It is read as a Function0 in 22 of the 30 branches. Cases 5, 6, 7, 10,
     * 12 and 25 read it as a Modifier, case 1 as a CustomCheckinViewModel, and case 16 as a
     * Function2.
     */
    public final Object arg4;
    /**
     * Passed unchanged to every target as its first trailing integer, apart from the changed value
     * that arrives at invoke time. In case 0 it is not after the four objects but sits between the
     * two String arguments.
     */
    public final int changedFlags;
    /**
     * Passed unchanged to every target as the second captured integer. Nothing here reads or
     * alters its bits.
     */
    public final int defaultFlags;

    /**
     * Fixes case 0 and takes its parameters in the same order that recomposeVideoActivityPage
     * receives them. The first String goes to arg1 and the second to arg3, with changedFlags
     * between them and defaultFlags after the Function0.
     */
    public ScreenContentLambda(String arg1, kotlin.jvm.functions.Function1 arg2, int changedFlags, String arg3, kotlin.jvm.functions.Function0 arg4, int defaultFlags) {
        this.caseIndex = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes case 1. For example, building with (manager, modifier, "x", vm, 5, 0) and then calling
     * invoke(composer, 1) results in recomposeDopamineCheckinScreen(manager, modifier, "x", vm, 5,
     * 0, composer, 1), because the branch reads arg3, arg2, arg1, arg4 in that order.
     */
    public ScreenContentLambda(ActivityNavigationManager arg3, androidx.compose.ui.Modifier arg2, String arg1, CustomCheckinViewModel arg4, int changedFlags, int defaultFlags) {
        this.caseIndex = 1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller supplies caseIndex. The slot types fit case 26 and the default branch, both of
     * which read arg4 and arg1 as Function0, arg2 as Function1, and arg3 as the view model. A
     * caseIndex whose branch casts these slots to other types makes invoke throw
     * ClassCastException, unless the stored objects also have those types.
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function0 arg4, kotlin.jvm.functions.Function0 arg1, kotlin.jvm.functions.Function1 arg2, b1_2 arg3, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The slot types fit cases 17, 18 and 28, which read arg4 as Function0, arg2 as Function1 and
     * arg3 as the view model. Those branches read arg1 as a Function0 in 17 and 28 but as a
     * Function1 in 18, so the value stored in arg1 must have whichever type the chosen case casts
     * to.
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function0 arg4, kotlin.jvm.functions.Function1 arg2, rd.c_2 arg1, b1_2 arg3, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Types only arg4 as a Function0 and leaves arg1 and arg3 open. This fits branches such as 2
     * through 4 (navigation manager, second callback, view model), 19 (Modifier in arg1, two view
     * models) and 27 (three callbacks and the view model in arg2).
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function0 arg4, Object arg1, Object arg3, b1_2 arg2, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Uses the same slot layout as the constructor above but lists arg1 first and leaves arg2 as a
     * plain Object. It suits cases such as 8, 11, 14, 20, 21, 23 and 24, each of which reads arg4
     * as a Function0 and puts its leading model or state object in arg1.
     */
    public ScreenContentLambda(Object arg1, kotlin.jvm.functions.Function0 arg4, Object arg3, Object arg2, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fits cases 9 and 13, which read arg2 and arg3 as Function1 and arg4 as Function0. arg1 is
     * left open because case 9 reads it as a UserPreferencesRepository while case 13 reads it as a
     * Modifier.
     */
    public ScreenContentLambda(Object arg1, kotlin.jvm.functions.Function1 arg2, kotlin.jvm.functions.Function0 arg4, kotlin.jvm.functions.Function1 arg3, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * All four slots are untyped, so any case can be built through this constructor. It is the
     * only one whose types admit cases 7, 10, 12, 16 and 25, since each of those reads some slot
     * with a type that every typed constructor here rules out.
     */
    public ScreenContentLambda(Object arg1, Object arg3, Object arg2, Object arg4, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fits cases 5 and 6, which read arg1 and arg3 as Strings and arg4 as a Modifier. Leaving arg2
     * as Object lets it carry either the AppInfoViewModel of case 5 or the Drawable of case 6.
     */
    public ScreenContentLambda(Object arg2, String arg1, String arg3, androidx.compose.ui.Modifier arg4, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes case 22 and places each argument where recomposeHomeMenuSection's branch reads it: the
     * Function1 in arg2, the two Function0 values in arg4 and arg1, and the Modifier in arg3.
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function1 arg2, kotlin.jvm.functions.Function0 arg4, kotlin.jvm.functions.Function0 arg1, androidx.compose.ui.Modifier arg3, int changedFlags, int defaultFlags) {
        this.caseIndex = 22;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes case 15, whose branch reads the Modifier from arg1, the DiaryViewModel from arg3, the
     * Function0 from arg4 and the Function1 from arg2. This matches the parameter order here, so
     * the target sees the arguments in the order they were given.
     */
    public ScreenContentLambda(androidx.compose.ui.Modifier arg1, DiaryViewModel arg3, kotlin.jvm.functions.Function0 arg4, kotlin.jvm.functions.Function1 arg2, int changedFlags, int defaultFlags) {
        this.caseIndex = 15;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Composer and changed value arrive as plain Objects, as Function2 requires. Every branch
     * casts the first to Composer and unboxes the second, so a non-Composer first argument or a
     * non-Integer second argument throws ClassCastException, and a null second argument throws
     * NullPointerException during unboxing.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch passes the slots in the target's parameter order, then changedFlags,
        // defaultFlags, the Composer and the unboxed changed value, and returns the target's
        // result without change. Case 0 is the exception to this order.
        switch (caseIndex) {
            case 0:
                return VideoActivityPageKt.recomposeVideoActivityPage(
                        (String) arg1,
                        (kotlin.jvm.functions.Function1) arg2,
                        changedFlags,
                        (String) arg3,
                        (kotlin.jvm.functions.Function0) arg4,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 1:
                return DopamineCheckinScreenKt.recomposeDopamineCheckinScreen(
                        (ActivityNavigationManager) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        (String) arg1,
                        (CustomCheckinViewModel) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 2:
                // Cases 2, 3 and 4 use the same slot layout and differ only in the target and in
                // the view model type read from arg2. One constructor can therefore build all
                // three if it is given the right caseIndex.
                return Deep_reflectionScreenKt.recomposeDeepReflectionScreen(
                        (ActivityNavigationManager) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (RelapseQuestionnaireViewModel) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 3:
                return PeriodActionScreenKt.recomposePeriodActionScreen(
                        (ActivityNavigationManager) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (PeriodActionViewModel) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 4:
                return RelapseRecoveryActionScreenKt.recomposeRelapseRecoveryActionScreen(
                        (ActivityNavigationManager) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (AudioViewModel) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 5:
                // Cases 5 and 6 call two different functions of AppDetailSectionsKt with the same
                // layout. Only arg2 changes, from an AppInfoViewModel here to a Drawable in case
                // 6.
                return AppDetailSectionsKt.recomposeAppInfoSection(
                        (AppInfoViewModel) arg2,
                        (String) arg1,
                        (String) arg3,
                        (androidx.compose.ui.Modifier) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 6:
                return AppDetailSectionsKt.recomposeAppIconSection(
                        (Drawable) arg2,
                        (String) arg1,
                        (String) arg3,
                        (androidx.compose.ui.Modifier) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 7:
                // The Context is read from arg3 and the CoroutineScope from arg2. If they are
                // stored the other way round, these casts throw ClassCastException.
                return PermissionManagementSectionKt.recomposePermissionManagementSection(
                        (PermissionViewModel) arg1,
                        (Context) arg3,
                        (kotlinx.coroutines.CoroutineScope) arg2,
                        (androidx.compose.ui.Modifier) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 8:
                return MotivationGoalsScreenKt.recomposeMotivationGoalsScreen(
                        (UserPreferencesRepository) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 9:
                return NameInputScreenKt.recomposeNameInputScreen(
                        (UserPreferencesRepository) arg1,
                        (kotlin.jvm.functions.Function1) arg2,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function1) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 10:
                // The String value comes from arg1, and the validation hint and Function1 come
                // from arg3 and arg2. The Modifier is in arg4, so the constructor taking a String
                // at arg3 does not fit this case.
                return RegisterChannelCodeFieldKt.recomposeRegisterChannelCodeField(
                        (String) arg1,
                        (ChannelCodeValidationHint) arg3,
                        (kotlin.jvm.functions.Function1) arg2,
                        (androidx.compose.ui.Modifier) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 11:
                return SubscriptionAchievementPreviewKt.recomposeSubscriptionAchievementPreview(
                        (String) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 12:
                // Both data objects sit in the odd slots (the String in arg1, the snapshot in
                // arg3), while arg2 carries QuittrSemanticColors and arg4 the Modifier.
                return CheckinReviewScreenKt.recomposeCheckinReviewPeriod(
                        (String) arg1,
                        (ReportPeriodSnapshot) arg3,
                        (QuittrSemanticColors) arg2,
                        (androidx.compose.ui.Modifier) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 13:
                return StatisticsSectionKt.recomposeStatisticsSection(
                        (androidx.compose.ui.Modifier) arg1,
                        (kotlin.jvm.functions.Function1) arg2,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function1) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 14:
                return DiaryScreenKt.recomposeDiaryEntryItem(
                        (DiaryEntry) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 15:
                return DiaryScreenKt.recomposeDiaryScreen(
                        (androidx.compose.ui.Modifier) arg1,
                        (DiaryViewModel) arg3,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function1) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 16:
                // This is the only branch that reads arg4 as a Function2. Its Modifier comes from
                // arg2, so both Strings sit in arg1 and arg3.
                return EchartsScreenKt.recomposeEchartsScreen(
                        (String) arg1,
                        (String) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        (kotlin.jvm.functions.Function2) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 17:
                return ForumCreateEditPostScreenKt.recomposeForumCreateEditPostScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function1) arg2,
                        (kotlin.jvm.functions.Function0) arg1,
                        (ForumCreatePostViewModel) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 18:
                return ForumSearchScreenKt.recomposeForumSearchScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function1) arg2,
                        (kotlin.jvm.functions.Function1) arg1,
                        (ForumSearchViewModel) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 19:
                // Here arg1 is the Modifier, and the two view models come from arg3
                // (UserDataViewModel) and arg2 (AchievementViewModel). Swapping those two slots
                // breaks the casts.
                return AchievementsScreenKt.recomposeAchievementsScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (androidx.compose.ui.Modifier) arg1,
                        (UserDataViewModel) arg3,
                        (AchievementViewModel) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 20:
                return YearReasonsScreenKt.recomposeYearReasonItem(
                        (YearReason) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 21:
                // Reads the Modifier from arg3 and a second Function0 from arg2, which is the
                // reverse of case 20 just above. Instances built for 20 and 21 therefore cannot be
                // swapped, even though both read arg4 as a Function0.
                return HomeDailyCheckinCardKt.recomposeHomeDailyCheckinCard(
                        (HomeDailyCheckinCardState) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (androidx.compose.ui.Modifier) arg3,
                        (kotlin.jvm.functions.Function0) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 22:
                return HomeMenuSectionKt.recomposeHomeMenuSection(
                        (kotlin.jvm.functions.Function1) arg2,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg1,
                        (androidx.compose.ui.Modifier) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 23:
                // Reads the Result from arg1 and the confidence value from arg2, with the Modifier
                // in arg3 rather than arg2 as in case 24.
                return HomeRecoveryRiskCardKt.recomposeHomeRecoveryRiskCard(
                        (RecoveryModel.Result) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (androidx.compose.ui.Modifier) arg3,
                        (RecoveryFeedbackConfidence) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 24:
                return Im2ConversationContentKt.recomposeBottomButton(
                        (BottomButtonState) arg1,
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg3,
                        (androidx.compose.ui.Modifier) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 25:
                // Reads the state from arg1, the callbacks object from arg2 and the Modifier from
                // arg4, and passes arg3 with the cast given here.
                return Im2ConversationMessagesKt.recomposeConversationMessages(
                        (Im2ConversationListUiState) arg1,
                        (b1.f0_2) arg3,
                        (Im2ConversationListCallbacks) arg2,
                        (androidx.compose.ui.Modifier) arg4,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 26:
                return FeedbackCenterScreenKt.recomposeFeedbackCenterScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg1,
                        (kotlin.jvm.functions.Function1) arg2,
                        (FeedbackInboxViewModel) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            // Cases 26 through 28 and the default branch all read arg4 and arg1 as callbacks. They
            // differ in where the view model is: arg2 in case 27, arg3 in the others.
            case 27:
                return MemberCenterScreenKt.recomposeMemberCenterScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg1,
                        (kotlin.jvm.functions.Function0) arg3,
                        (MemberCenterViewModel) arg2,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            case 28:
                return LongTermChangeScreenKt.recomposeLongTermChangeScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function1) arg2,
                        (kotlin.jvm.functions.Function0) arg1,
                        (LongTermChangeViewModel) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
            default:
                // Reached for every caseIndex outside 0 through 28, including negative values. An
                // out-of-range case therefore still dispatches here and succeeds only if the slots
                // hold a Function0 in arg4 and arg1, a Function1 in arg2 and the view model in
                // arg3.
                return ProactiveProtectionMomentScreenKt.recomposeProactiveProtectionMomentScreen(
                        (kotlin.jvm.functions.Function0) arg4,
                        (kotlin.jvm.functions.Function0) arg1,
                        (kotlin.jvm.functions.Function1) arg2,
                        (ProactiveProtectionMomentViewModel) arg3,
                        changedFlags,
                        defaultFlags,
                        (androidx.compose.runtime.Composer) composer,
                        ((Integer) changed).intValue());
        }
    }
}
