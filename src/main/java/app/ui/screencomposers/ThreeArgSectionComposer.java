/*
 * Stores five untyped captured values and a selector. On invoke it passes those values, cast to
 * the parameter types of one of 23 target functions, followed by a scope, a Composer and an int.
 * Four constructors fill the same five final slots: one takes plain objects, one types some slots,
 * and two fix the selector at 0 or 11 and accept their values in the order those cases pass them
 * on. Nothing is type-checked when the object is built, so a slot of the wrong type only fails
 * later, as a ClassCastException inside invoke. Each case reads the slots in its own order, so the
 * values must be placed where the chosen case reads them.
 */
package app.ui.screencomposers;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import app.dispatch2.w_2;

import android.content.Context;

import ui.animation.f0_2;

import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.ui.components.AgreementDialogKt;
import com.bridavik.ui.features.activity.components.AudioSessionListScreenKt;
import com.bridavik.ui.features.activity.components.StorySessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSectionKt;
import com.tortelix.bridavik.ui.features.auth.screens.AccountLoginScreenKt;
import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinContextCombinationCardKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsContentKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportDetailCardsKt;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyFavoritesScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.home.sections.HomeMenuSectionKt;
import com.tortelix.bridavik.ui.features.profile.components.SettingComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModel;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel;
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel;

import e.j;

import androidx.compose.ui.Modifier;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.ui.transition.u_2;

import v0.n1_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

// Several composable lambda bodies share this class; the selector picks the one to run
// and which of the captured slots it reads.
public final class ThreeArgSectionComposer implements kotlin.jvm.functions.Function3 {
    /**
     * 0 through 21 have their own cases. Any other value, negatives included, runs the default
     * branch, which reads slot1 as a List and slots 2 through 5 as Function1 values.
     */
    public final int selector;
    /**
     * The type depends on the selector. It is a List in cases 0, 11 and the default branch, a
     * State in cases 2 through 4, a MutableState in cases 5 and 6, and a Modifier in cases 13 and
     * 20.
     */
    public final Object slot1;
    /**
     * Read as a String in cases 0 and 2 through 4. In cases 2 through 4 it is passed to the target
     * ahead of slot1.
     */
    public final Object slot2;
    /**
     * Holds a Context in case 21, whereas case 5 takes its Context from slot4. Keep this in mind
     * when moving a value between cases.
     */
    public final Object slot3;
    public final Object slot4;
    /**
     * Read as a v0_2 in cases 2 through 4, the type the second constructor gives it. In case 0 it
     * is read as a Function2 and passed third, between slot2 and slot3.
     */
    public final Object slot5;

    /**
     * This general form takes the slots in field order with the selector last. It is the only
     * constructor whose slot2 can be a non-String with a free selector, so cases such as 1, 5 and
     * 21 are built through it.
     */
    public ThreeArgSectionComposer(
            Object slot1,
            Object slot2,
            Object slot3,
            Object slot4,
            Object slot5,
            int selector
    ) {
        this.selector = selector;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
    }

    /**
     * slot2 comes before slot1 here. The declared types match what cases 2 through 4 read: slot2
     * as String, slot1 as State (MutableState is a State subtype in Compose) and slot5 as v0_2.
     * The selector is still supplied by the caller, so nothing stops a mismatched one.
     */
    public ThreeArgSectionComposer(
            String slot2,
            MutableState slot1,
            Object slot3,
            Object slot4,
            v0_2 slot5,
            int selector
    ) {
        this.selector = selector;
        this.slot2 = slot2;
        this.slot1 = slot1;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
    }

    /**
     * The selector is fixed at 0. The parameters follow the order in which case 0 passes the slots
     * to settingOptionsCardContent: slot1, slot2, slot5, slot3, slot4. The Function2 therefore
     * comes third here but lands in slot5.
     */
    public ThreeArgSectionComposer(
            List slot1,
            String slot2,
            kotlin.jvm.functions.Function2 slot5,
            String slot3,
            String slot4
    ) {
        this.selector = 0;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot5 = slot5;
        this.slot3 = slot3;
        this.slot4 = slot4;
    }

    /**
     * The selector is fixed at 11. The parameters follow case 11's call order (slot2, slot3,
     * slot1, slot4, slot5), which is why the ReportRelapseEvent comes first even though it is
     * stored in slot2.
     */
    public ThreeArgSectionComposer(
            ReportRelapseEvent slot2,
            QuittrSemanticColors slot3,
            List slot1,
            kotlin.jvm.functions.Function1 slot4,
            kotlin.jvm.functions.Function1 slot5
    ) {
        this.selector = 11;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot1 = slot1;
        this.slot4 = slot4;
        this.slot5 = slot5;
    }

    /**
     * Each branch casts a to its scope type and b to Composer, and auto-unboxes c from Integer, so
     * a null c throws NullPointerException. It then casts all five slots to its target's parameter
     * types in the target's order. A null slot passes any such cast and reaches the target as
     * null. The target's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (selector) {
            case 0: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return SettingComponentsKt.settingOptionsCardContent(
                        (List) slot1,
                        (String) slot2,
                        (kotlin.jvm.functions.Function2) slot5,
                        (String) slot3,
                        (String) slot4,
                        scope,
                        composer,
                        flags
                );
            }
            // slot2 through slot5 are all read as Function0 values, which neither the second
            // constructor (String slot2) nor the two fixed-selector constructors can supply with
            // selector 1.
            case 1: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return AgreementDialogKt.invokeAgreementDialogContentCard(
                        (n1_2) slot1,
                        (kotlin.jvm.functions.Function0) slot2,
                        (kotlin.jvm.functions.Function0) slot3,
                        (kotlin.jvm.functions.Function0) slot4,
                        (kotlin.jvm.functions.Function0) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // a is cast to ColumnScope in cases 0 through 5, 7, 8, 10 through 12, 15 and 16.
            case 2: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return AudioSessionListScreenKt.renderSessionListContent(
                        (String) slot2,
                        (State) slot1,
                        (ActivityNavigationManager) slot3,
                        (AudioViewModel) slot4,
                        (v0_2) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // Cases 2 and 4 read slot3 as the ActivityNavigationManager and slot4 as the view
            // model, but this case swaps them. A StoryViewModel must therefore go in slot3 and the
            // manager in slot4.
            case 3: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return StorySessionListScreenKt.renderScaffoldContent(
                        (String) slot2,
                        (State) slot1,
                        (StoryViewModel) slot3,
                        (ActivityNavigationManager) slot4,
                        (v0_2) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            case 4: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return VideoSessionListScreenKt.drawSessionListContent(
                        (String) slot2,
                        (State) slot1,
                        (ActivityNavigationManager) slot3,
                        (VideoViewModel) slot4,
                        (v0_2) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot2 is read as a CoroutineScope and slot4 as a Context. A String in slot2, as the
            // second constructor stores it, would fail the cast here.
            case 5: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return PermissionManagementSectionKt.PermissionCardContent(
                        (MutableState) slot1,
                        (CoroutineScope) slot2,
                        (PermissionViewModel) slot3,
                        (Context) slot4,
                        (State) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // All five slots are read as MutableState, and a is cast to u_2 rather than to a
            // column scope.
            case 6: {
                u_2 scope = (u_2) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return AccountLoginScreenKt.buildCredentialField(
                        (MutableState) slot1,
                        (MutableState) slot2,
                        (MutableState) slot3,
                        (MutableState) slot4,
                        (MutableState) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            case 7: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return CheckinContextCombinationCardKt.renderReportContent(
                        (QuittrSemanticColors) slot1,
                        (CheckinBehaviorReport) slot2,
                        (MutableState) slot3,
                        (kotlin.jvm.functions.Function1) slot4,
                        (kotlin.jvm.functions.Function1) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            case 8: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return CheckinRecordsContentKt.selectedCheckinRecordCard(
                        (CheckinRecordsState) slot1,
                        (kotlin.jvm.functions.Function0) slot2,
                        (kotlin.jvm.functions.Function0) slot3,
                        (kotlin.jvm.functions.Function0) slot4,
                        (State) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // This is the only case whose scope is cast to the lazy-package a_2 type. A
            // ColumnScope passed with selector 9 throws ClassCastException.
            case 9: {
                androidx.compose.foundation.lazy.a_2 scope = (androidx.compose.foundation.lazy.a_2) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return CheckinRecordsScreenKt.recordsListItemContent(
                        (CheckinRecordsViewModel) slot1,
                        (MutableState) slot2,
                        (MutableState) slot3,
                        (kotlin.jvm.functions.Function0) slot4,
                        (State) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // The date values sit in slot1 (YearMonth) and slot3 (LocalDate), with Function1
            // values in slots 2 and 5. Swapping the two date slots fails the casts, since
            // YearMonth and LocalDate are unrelated types.
            case 10: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return CheckinRecordsScreenKt.calendarMonthContent(
                        (YearMonth) slot1,
                        (kotlin.jvm.functions.Function1) slot2,
                        (LocalDate) slot3,
                        (DopamineCalendarUiState) slot4,
                        (kotlin.jvm.functions.Function1) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // The slot order passed here is what the selector-11 constructor mirrors. Building
            // case 11 through the general constructor instead needs the List in slot1 and the
            // ReportRelapseEvent in slot2.
            case 11: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return CheckinReportDetailCardsKt.renderReportSurfaceContent(
                        (ReportRelapseEvent) slot2,
                        (QuittrSemanticColors) slot3,
                        (List) slot1,
                        (kotlin.jvm.functions.Function1) slot4,
                        (kotlin.jvm.functions.Function1) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot3 is read as a State and slot5 as a MutableState, so the two cannot be swapped
            // unless the slot3 value is itself a MutableState.
            case 12: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return VictoryCalendarSectionKt.buildMonthCard(
                        (LocalDate) slot1,
                        (CalendarMode) slot2,
                        (State) slot3,
                        (kotlin.jvm.functions.Function1) slot4,
                        (MutableState) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // PaddingValues is the scope for cases 13, 14, 17, 18, 19 and 21.
            case 13: {
                PaddingValues scope = (PaddingValues) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return EmergencyActivitiesScreenKt.activitiesContent(
                        (Modifier) slot1,
                        (ActivityNavigationManager) slot2,
                        (kotlin.jvm.functions.Function0) slot3,
                        (kotlin.jvm.functions.Function0) slot4,
                        (kotlin.jvm.functions.Function0) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot1 is cast to f0_2. slot2, slot4 and slot5 are all read as State, with a
            // Function1 in slot3.
            case 14: {
                PaddingValues scope = (PaddingValues) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return ForumMyFavoritesScreenKt.renderPostList(
                        (f0_2) slot1,
                        (State) slot2,
                        (kotlin.jvm.functions.Function1) slot3,
                        (State) slot4,
                        (State) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            case 15: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return ForumPostDetailScreenKt.postMoreMenuContent(
                        (ForumPostDetailViewModel) slot1,
                        (kotlin.jvm.functions.Function1) slot2,
                        (MutableState) slot3,
                        (MutableState) slot4,
                        (MutableState) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // As in case 5, slot2 is read as a CoroutineScope. Function0 values are expected in
            // slots 1 and 5 and a Function1 in slot4.
            case 16: {
                ColumnScope scope = (ColumnScope) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return HomeMenuSectionKt.invokeHomeMenuCard(
                        (kotlin.jvm.functions.Function0) slot1,
                        (CoroutineScope) slot2,
                        (UserDataViewModel) slot3,
                        (kotlin.jvm.functions.Function1) slot4,
                        (kotlin.jvm.functions.Function0) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot1 is the view model, and slots 2 through 5 are each cast only to State, so their
            // order is not checked by any cast.
            case 17: {
                PaddingValues scope = (PaddingValues) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return PermissionManagementScreenKt.PermissionListContent(
                        (PermissionManagementViewModel) slot1,
                        (State) slot2,
                        (State) slot3,
                        (State) slot4,
                        (State) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot5 must be a LongTermChangeEvidenceCallbacks instance. slot2 and slot4 are
            // Function0 values and slot3 is a Function1.
            case 18: {
                PaddingValues scope = (PaddingValues) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return LongTermChangeScreenKt.longTermChangeBody(
                        (LongTermChangeDetailUiState) slot1,
                        (kotlin.jvm.functions.Function0) slot2,
                        (kotlin.jvm.functions.Function1) slot3,
                        (kotlin.jvm.functions.Function0) slot4,
                        (LongTermChangeEvidenceCallbacks) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot1 is read as a Function1 here, unlike case 16, where slot1 is a Function0.
            case 19: {
                PaddingValues scope = (PaddingValues) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return ProactiveProtectionMomentScreenKt.proactiveProtectionMomentScreenPaddingContent(
                        (kotlin.jvm.functions.Function1) slot1,
                        (ProactiveProtectionMomentViewModel) slot2,
                        (kotlin.jvm.functions.Function0) slot3,
                        (kotlin.jvm.functions.Function0) slot4,
                        (State) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // This is the only case whose scope is cast to w_2. slot1 holds a Modifier, as in case
            // 13.
            case 20: {
                w_2 scope = (w_2) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return ShareAchievementPosterKt.invokePosterBox(
                        (Modifier) slot1,
                        (kotlin.jvm.functions.Function0) slot2,
                        (kotlin.jvm.functions.Function0) slot3,
                        (ShareAchievementUiModel) slot4,
                        (kotlin.jvm.functions.Function0) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // slot4 is cast to j, and the Context comes from slot3 instead of slot4 as in case 5.
            case 21: {
                PaddingValues scope = (PaddingValues) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return WebsiteBlockerScreenKt.screenContent(
                        (State) slot1,
                        (WebsiteBlockerViewModel) slot2,
                        (Context) slot3,
                        (j) slot4,
                        (MutableState) slot5,
                        scope,
                        composer,
                        flags
                );
            }
            // Runs for selector 22 and for any value outside 0..21. a is cast to a1.x0_2, so a
            // ColumnScope or PaddingValues passed with a wrong selector fails here with
            // ClassCastException.
            default: {
                a1.x0_2 scope = (a1.x0_2) a;
                Composer composer = (Composer) b;
                int flags = (Integer) c;
                return CurrentContextInputKt.renderChoiceFlow(
                        (List) slot1,
                        (kotlin.jvm.functions.Function1) slot2,
                        (kotlin.jvm.functions.Function1) slot3,
                        (kotlin.jvm.functions.Function1) slot4,
                        (kotlin.jvm.functions.Function1) slot5,
                        scope,
                        composer,
                        flags
                );
            }
        }
    }
}
