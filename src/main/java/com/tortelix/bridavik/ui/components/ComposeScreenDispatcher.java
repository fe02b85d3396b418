/*
 * Defers one of twenty-seven calls behind a single two-argument function. Three untyped slots are
 * filled at construction, and invoke casts them to the types the selected branch needs before
 * calling out. Most branches treat p1 as a Composer and p2 as an Integer and return the callee's
 * result. Branch 18 receives a String and a Long instead. Branches 24 and 25 discard p2 and return
 * Unit, and the default treats both arguments as Float and launches a coroutine. Several
 * constructors store the same three arguments in different slot orders, so which slot a value
 * lands in depends on the constructor that built the instance.
 */
package com.tortelix.bridavik.ui.components;

import android.content.Context;

import com.tortelix.bridavik.analytics.LongTermChangeDataQuality;
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.database.entities.YearReason;
import com.tortelix.bridavik.domain.appusage.NightReminderState;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan;
import com.tortelix.bridavik.repository.recovery.PersonalMapCandidate;
import com.tortelix.bridavik.sync.restore.LocalRestorePointInfo;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.appdata.permissions.MiuiPermissionGuideDialogKt;
import com.tortelix.bridavik.ui.features.calendar.screens.RelapseEventEditorDialogKt;
import com.tortelix.bridavik.ui.features.course.screens.CourseScreenKt;
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardActions;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardConfig;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUiState;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.LocalRecoverySectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanSectionCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementActions;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModel;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel;
import com.tortelix.bridavik.widget.custom.CustomCountdownGlanceWidget;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;

import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class ComposeScreenDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Branch index. Selectors 0 to 25 each have their own case, and any other value runs the
     * default branch.
     */
    public final int selector;
    /**
     * The meaning of each slot depends entirely on the selector. For example, firstArg is a
     * CustomCheckinItem in case 1 but a Context in case 6.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes selector 24 and stores its arguments in declared order. The trailing int is never
     * stored, so it only tells this overload apart.
     */
    public ComposeScreenDispatcher(androidx.lifecycle.n_2 firstArg, androidx.lifecycle.w_2 secondArg, kotlin.jvm.functions.Function0 thirdArg, int ignored) {
        this.selector = 24;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * General constructor that stores its first parameter in thirdArg and its second in firstArg.
     * Example: new ComposeScreenDispatcher(a, b, c, 8) leaves thirdArg = a, firstArg = b and
     * secondArg = c. Case 8 then calls invokeCourseScreenLambda(c as Modifier, a as List, b as
     * List).
     */
    public ComposeScreenDispatcher(Object thirdArg, Object firstArg, Object secondArg, int selector) {
        this.selector = selector;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fills the same three slots in another order: the first parameter goes to secondArg, the
     * second to thirdArg and the third to firstArg. The boolean is neither read nor stored, so it
     * only separates this overload from the four-argument one. Calling the wrong overload rotates
     * the values among the slots.
     */
    public ComposeScreenDispatcher(Object secondArg, Object thirdArg, Object firstArg, int selector, boolean reordered) {
        this.selector = selector;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
    }

    /**
     * Fixes selector 25. Like the selector-24 constructor, it discards its int parameter.
     */
    public ComposeScreenDispatcher(l8.j thirdArg, g2.c_2 firstArg, f2.f_2 secondArg, int ignored) {
        this.selector = 25;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes selector 4 and stores the UI state, view model and callback in the slots case 4 reads
     * them from.
     */
    public ComposeScreenDispatcher(CustomCheckinUiState customCheckinUiState, CustomCheckinViewModel customCheckinViewModel, kotlin.jvm.functions.Function0 callback) {
        this.selector = 4;
        this.firstArg = customCheckinUiState;
        this.secondArg = customCheckinViewModel;
        this.thirdArg = callback;
    }

    /**
     * Fixes selector 6. The Context goes to firstArg and the Modifier to secondArg, matching the
     * casts in case 6.
     */
    public ComposeScreenDispatcher(Modifier modifier, Context context, kotlin.jvm.functions.Function0 callback) {
        this.selector = 6;
        this.secondArg = modifier;
        this.firstArg = context;
        this.thirdArg = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casting happens inside each branch, so an instance works only with the argument types
        // its own branch expects. A null p2 throws NullPointerException wherever it is unboxed.
        switch (this.selector) {
            case 0:
                return AccountDeletionDialogKt.invokeAccountDeletionDialogLambda0((kotlin.jvm.functions.Function0) this.thirdArg, (kotlin.jvm.functions.Function0) this.firstArg, (Modifier) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // Branches 1, 7, 10, 14, 19, 20 and 22 each carry a MutableState slot. The
                // dispatcher only forwards it and never reads or writes it.
                return DopamineCheckinScreenKt.itemDeleteButton((CustomCheckinViewModel) this.thirdArg, (CustomCheckinItem) this.firstArg, (androidx.compose.runtime.MutableState) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return DopamineCheckinScreenKt.saveCheckinButton((CustomCheckinViewModel) this.thirdArg, (String) this.firstArg, (kotlin.jvm.functions.Function1) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                // Set is cast raw, so this cast does not check its element types.
                return DopamineCheckinScreenKt.replaceDraftWarning((CustomCheckinDay) this.thirdArg, (CustomCheckinUiState) this.firstArg, (Set) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return DopamineCheckinScreenKt.backNavigationBar((CustomCheckinUiState) this.firstArg, (CustomCheckinViewModel) this.secondArg, (kotlin.jvm.functions.Function0) this.thirdArg, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return NightReminderSettingsComponentsKt.ruleCardLayout((NightReminderState) this.thirdArg, (kotlin.jvm.functions.Function1) this.firstArg, (kotlin.jvm.functions.Function1) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return MiuiPermissionGuideDialogKt.renderDialogContent((Modifier) this.secondArg, (Context) this.firstArg, (kotlin.jvm.functions.Function0) this.thirdArg, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return RelapseEventEditorDialogKt.dialogContent((State) this.thirdArg, (RelapseEventEditorViewModel) this.firstArg, (androidx.compose.runtime.MutableState) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                // Both List slots are raw casts. Which list lands in thirdArg and which in
                // firstArg depends only on the constructor that filled them.
                return CourseScreenKt.invokeCourseScreenLambda((Modifier) this.secondArg, (List) this.thirdArg, (List) this.firstArg, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                // firstArg and secondArg share the type x1.v0_2. Swapped values would still pass
                // both casts and reach the callee in the wrong order.
                return WheelTimePickerDialogKt.ConfirmButton((kotlin.jvm.functions.Function2) this.thirdArg, (x1.v0_2) this.firstArg, (x1.v0_2) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return YearReasonsScreenKt.deleteReasonButton((YearReasonViewModel) this.thirdArg, (YearReason) this.firstArg, (androidx.compose.runtime.MutableState) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 11:
                return HomeRecommendationHistoryDialogKt.detailDialogLambda2((HomeRecommendationEpisode) this.thirdArg, (EpisodeReturnUiState) this.firstArg, (kotlin.jvm.functions.Function2) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 12:
                return GenericLeaderboardScreenKt.contentSlotUpdate((GenericLeaderboardConfig) this.thirdArg, (GenericLeaderboardActions) this.firstArg, (GenericLeaderboardUiState) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 13:
                return CloudSyncScreenKt.showBackupConfirmButton((CloudSyncSessionViewModel.ManualBackupState) this.secondArg, (kotlin.jvm.functions.Function0) this.thirdArg, (kotlin.jvm.functions.Function0) this.firstArg, (Composer) p1, ((Integer) p2).intValue());
            case 14:
                return LocalRecoverySectionKt.showConfirmRestoreDialog((androidx.compose.runtime.MutableState) this.thirdArg, (kotlin.jvm.functions.Function1) this.firstArg, (LocalRestorePointInfo) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 15:
                return MemberCenterScreenKt.renderMemberCenterScaffold((kotlin.jvm.functions.Function0) this.thirdArg, (MemberCenterViewModel) this.firstArg, (State) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 16:
                return ProfileEditScreenKt.TopAppBarNavIcon((State) this.thirdArg, (ProfileEditViewModel) this.firstArg, (l8.n_2) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 17:
                return ProfileAnnualSurveyScreenKt.topBarContent((kotlin.jvm.functions.Function0) this.thirdArg, (ProfileAnnualSurveyViewModel) this.firstArg, (State) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 18:
                // Unlike the other branches, this one expects p1 to be a String and p2 a Long. An
                // instance with selector 18 therefore fails its casts if invoked with a Composer.
                return LongTermChangeScreenKt.openEvidenceAction((LongTermChangeViewModel) this.thirdArg, (TypedAnalyticsRecorder) this.firstArg, (LongTermChangeDataQuality) this.secondArg, (String) p1, ((Long) p2).longValue());
            case 19:
                return PersonalMapSectionKt.renderDenyButton((kotlin.jvm.functions.Function3) this.thirdArg, (PersonalMapCandidate) this.firstArg, (androidx.compose.runtime.MutableState) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 20:
                return ProactiveProtectionSectionKt.renderTransferConfirm((androidx.compose.runtime.MutableState) this.thirdArg, (ProactivePlanSectionCallbacks) this.firstArg, (ProactiveReminderPlan) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 21:
                return ShareAchievementScreenKt.shareAchievementScreenContent((ShareAchievementUiModel) this.thirdArg, (ShareAchievementActions) this.firstArg, (Modifier) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 22:
                return WidgetManagementScreenKt.customItemDeleteButton((WidgetManagementViewModel) this.thirdArg, (CustomCountdownItem) this.firstArg, (androidx.compose.runtime.MutableState) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 23:
                // firstArg is forwarded as a boxed Integer without unboxing, while p2 is unboxed
                // into the trailing int.
                return CustomCountdownGlanceWidget.provideContent((String) this.thirdArg, (Integer) this.firstArg, (String) this.secondArg, (Composer) p1, ((Integer) p2).intValue());
            case 24:
                androidx.lifecycle.n_2 lifecycleEvent = (androidx.lifecycle.n_2) this.firstArg;
                androidx.lifecycle.w_2 lifecycleOwner = (androidx.lifecycle.w_2) this.secondArg;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.thirdArg;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The incoming Integer is unboxed but discarded, and updateChangedFlags(7) fills
                // the final int position instead. The callee's result is also dropped, and Unit is
                // returned.
                a0.e_2.c(lifecycleEvent, lifecycleOwner, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return kotlin.Unit.INSTANCE;
            case 25:
                l8.j entry = (l8.j) this.thirdArg;
                g2.c_2 holder = (g2.c_2) this.firstArg;
                f2.f_2 content = (f2.f_2) this.secondArg;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Same pattern as case 24, except that updateChangedFlags(385) replaces the
                // caller's int.
                i9.a_2.c(entry, holder, content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return kotlin.Unit.INSTANCE;
            default:
                // Launches a coroutine in the captured scope with the received float value.
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.thirdArg;
                // state and targetEntry go into the new m8.u_2 together with the float from p1.
                // The second float is only unboxed, so p2 must still be a non-null Float.
                u0.v0_2 state = (u0.v0_2) this.firstArg;
                l8.j targetEntry = (l8.j) this.secondArg;
                float floatValue = ((Float) p1).floatValue();
                ((Float) p2).floatValue();
                // The two nulls and the trailing 3 are passed as written, and the branch returns
                // Unit as soon as qe.e0_2.y returns.
                qe.e0_2.y(scope, null, null, new m8.u_2(floatValue, state, targetEntry, null), 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
