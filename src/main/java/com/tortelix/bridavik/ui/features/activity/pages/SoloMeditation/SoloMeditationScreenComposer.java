/*
 * A three-argument callback taking a layout scope, a Composer and an Integer. Depending on kind,
 * it renders one of ten composable sections drawn from the meditation player, authentication,
 * calendar, emergency, forum, home and profile survey screens. Each constructor sets kind and
 * assigns its parameters to seven Object fields in its own order. invoke() reads the fields back
 * with casts in the target's parameter order. The first argument is cast to the branch's scope
 * type, and the third is unboxed with intValue().
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import app.dispatch2.ButtonScope;
import app.dispatch2.CardScope;
import dispatch2.ContentScope;
import app.dispatch2.PosterLayoutScope;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;

import transition.NavRouteAdapter;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec;
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.auth.screens.ForgotPasswordScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.LoginScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpNextScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel;

import buttons.ScreenButtonLambda;

import modifier.Modifier2;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import routing.RouteScope;

import material3.FormScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import runtime3.SettingsState;

public final class SoloMeditationScreenComposer implements Function3 {
    /**
     * The seven fields have no fixed meaning; each one's type depends on kind. For example,
     * navigationManager holds an ActivityNavigationManager for kinds 0 and 8, a SettingsState for
     * kind 1, a Function0 for kind 5 and a List for kind 9.
     */
    public final Object extra;
    public final Object navigationManager;
    public final Object primary;
    public final Object secondary;
    public final Object state;
    public final Object tertiary;
    public final Object callback;
    // Selects which body invoke() runs.
    public final int kind;

    /**
     * Fixes kind 8. The manager goes to navigationManager, and the three MutableStates go to
     * tertiary, callback and extra, matching the casts in case 8.
     */
    public SoloMeditationScreenComposer(ActivityNavigationManager activityNavigationManager, TypedAnalyticsRecorder typedAnalyticsRecorder, AchievementSnapshot achievementSnapshot, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, AchievementSnapshot achievementSnapshot2) {
        this.kind = 8;
        this.navigationManager = activityNavigationManager;
        this.primary = typedAnalyticsRecorder;
        this.secondary = achievementSnapshot;
        this.tertiary = mutableState;
        this.callback = mutableState2;
        this.extra = mutableState3;
        this.state = achievementSnapshot2;
    }

    /**
     * Covers kinds without a dedicated constructor and accepts any int. Parameters fill primary,
     * secondary, tertiary, callback, extra, state and navigationManager in that order. For kind 4,
     * for example, a caller passes a YearMonth, a DopamineCalendarViewModel, a MutableState, a
     * CheckinRecordsViewModel, a MutableState and then two AchievementSnapshots.
     */
    public SoloMeditationScreenComposer(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, AchievementSnapshot achievementSnapshot, AchievementSnapshot achievementSnapshot2, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.callback = obj4;
        this.extra = obj5;
        this.state = achievementSnapshot;
        this.navigationManager = achievementSnapshot2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case returns its target's result. Any kind outside 0 to 8 reaches the survey
        // dropdown branch, which covers 9 from its own constructor and any other number given to
        // the generic constructor.
        switch (this.kind) {
            case 0:
                // Reads primary, then tertiary, callback, extra, state, secondary and
                // navigationManager, the order in which the kind 0 constructor stored its
                // parameters. Both Strings therefore arrive in the right positions.
                return SoloMeditationPlayerScreenKt.renderErrorCard((String) this.primary, (NextDecisionExecutionSpec) this.tertiary, (Function0) this.callback, (AudioFile) this.extra, (AudioPlayerViewModel) this.state, (String) this.secondary, (ActivityNavigationManager) this.navigationManager, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                // Kind 1 has no dedicated constructor and so comes from the generic one. primary
                // is the AuthViewModel, the next five fields are MutableStates in field order, and
                // navigationManager is a SettingsState.
                return ForgotPasswordScreenKt.renderEmailSection((AuthViewModel) this.primary, (MutableState) this.secondary, (MutableState) this.tertiary, (MutableState) this.callback, (MutableState) this.extra, (MutableState) this.state, (SettingsState) this.navigationManager, (NavRouteAdapter) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                // Reads extra before state and callback last, because the kind 2 constructor put
                // the first MutableState in extra, the RouteScope in state and the Function0 in
                // callback.
                return LoginScreenKt.LoginContent((FormScope) this.primary, (AuthViewModel) this.secondary, (Context) this.tertiary, (MutableState) this.extra, (RouteScope) this.state, (MutableState) this.navigationManager, (Function0) this.callback, (ContentScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                // The two Function0 values are passed callback first and secondary second. This
                // keeps the constructor's parameter order, since that constructor stored its first
                // Function0 in callback.
                return CheckinRecordDetailScreenKt.showCalendarCardContent((YearMonth) this.primary, (Function0) this.callback, (Function0) this.secondary, (LocalDate) this.tertiary, (LocalDate) this.extra, (Map) this.state, (Function1) this.navigationManager, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                // Comes from the generic constructor. The scope argument must be a LazyItemScope,
                // as in case 8.
                return CheckinRecordsScreenKt.checkinRecordsContent((YearMonth) this.primary, (DopamineCalendarViewModel) this.secondary, (MutableState) this.tertiary, (CheckinRecordsViewModel) this.callback, (MutableState) this.extra, (AchievementSnapshot) this.state, (AchievementSnapshot) this.navigationManager, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                // The ScreenButtonLambda comes from secondary, and the two Function0 values come
                // from callback and navigationManager, as the kind 5 constructor arranges. The
                // scope argument must be a ContentScope.
                return EmergencyHelpNextScreenKt.EmergencyHelpNextBody((Modifier2) this.primary, (ScreenButtonLambda) this.secondary, (Context) this.tertiary, (MutableState) this.extra, (Function0) this.callback, (TypedAnalyticsRecorder) this.state, (Function0) this.navigationManager, (ContentScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                // Built through the generic constructor. It carries AchievementSnapshots in
                // primary, extra and state, two Function1 values, a Function2 and a MutableState.
                // The scope argument must be a PosterLayoutScope.
                return ForumMyContentScreenKt.renderPullToRefreshContent((AchievementSnapshot) this.primary, (Function1) this.secondary, (Function1) this.tertiary, (Function2) this.callback, (AchievementSnapshot) this.extra, (AchievementSnapshot) this.state, (MutableState) this.navigationManager, (PosterLayoutScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                // Also built through the generic constructor. The ForumPostDetailViewModel must be
                // passed first, and the scope argument must be a ButtonScope.
                return ForumPostDetailScreenKt.topAppBarActions((ForumPostDetailViewModel) this.primary, (AchievementSnapshot) this.secondary, (AchievementSnapshot) this.tertiary, (MutableState) this.callback, (Function1) this.extra, (MutableState) this.state, (MutableState) this.navigationManager, (ButtonScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                // Passes navigationManager first and then primary through state, which is the
                // order of the kind 8 constructor's parameters.
                return HomeScreenKt.pinnedActivitiesContent((ActivityNavigationManager) this.navigationManager, (TypedAnalyticsRecorder) this.primary, (AchievementSnapshot) this.secondary, (MutableState) this.tertiary, (MutableState) this.callback, (MutableState) this.extra, (AchievementSnapshot) this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Reads primary last because the kind 9 constructor stores its trailing String
                // there. The remaining arguments follow that constructor's parameter order.
                return ProfileAnnualSurveyEditorKt.invokeDropdownMenuContent((List) this.secondary, (ProfileAnnualSurveyQuestionId) this.tertiary, (Function1) this.callback, (Function1) this.extra, (MutableState) this.state, (List) this.navigationManager, (String) this.primary, (CardScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes kind 5. The parameters map in turn to primary, secondary, tertiary, extra, callback,
     * state and navigationManager.
     */
    public SoloMeditationScreenComposer(Modifier2 modifier2, ScreenButtonLambda screenButtonLambda, Context context, MutableState mutableState, Function0 function0, TypedAnalyticsRecorder typedAnalyticsRecorder, Function0 function02) {
        this.kind = 5;
        this.primary = modifier2;
        this.secondary = screenButtonLambda;
        this.tertiary = context;
        this.extra = mutableState;
        this.callback = function0;
        this.state = typedAnalyticsRecorder;
        this.navigationManager = function02;
    }

    /**
     * Fixes kind 0. The first String goes to primary, the spec to tertiary and the second String
     * to secondary, which case 0 reads back in parameter order.
     */
    public SoloMeditationScreenComposer(String str, NextDecisionExecutionSpec nextDecisionExecutionSpec, Function0 function0, AudioFile audioFile, AudioPlayerViewModel audioPlayerViewModel, String str2, ActivityNavigationManager activityNavigationManager) {
        this.kind = 0;
        this.primary = str;
        this.tertiary = nextDecisionExecutionSpec;
        this.callback = function0;
        this.extra = audioFile;
        this.state = audioPlayerViewModel;
        this.secondary = str2;
        this.navigationManager = activityNavigationManager;
    }

    /**
     * Fixes kind 3. The first Function0 goes to callback, the second to secondary, and the
     * Function1 to navigationManager.
     */
    public SoloMeditationScreenComposer(YearMonth yearMonth, Function0 function0, Function0 function02, LocalDate localDate, LocalDate localDate2, Map map, Function1 function1) {
        this.kind = 3;
        this.primary = yearMonth;
        this.callback = function0;
        this.secondary = function02;
        this.tertiary = localDate;
        this.extra = localDate2;
        this.state = map;
        this.navigationManager = function1;
    }

    /**
     * Fixes kind 9. The two Lists go to secondary and navigationManager, and the String goes to
     * primary.
     */
    public SoloMeditationScreenComposer(List list, ProfileAnnualSurveyQuestionId profileAnnualSurveyQuestionId, Function1 function1, Function1 function12, MutableState mutableState, List list2, String str) {
        this.kind = 9;
        this.secondary = list;
        this.tertiary = profileAnnualSurveyQuestionId;
        this.callback = function1;
        this.extra = function12;
        this.state = mutableState;
        this.navigationManager = list2;
        this.primary = str;
    }

    /**
     * Fixes kind 2. The FormScope goes to primary, the second MutableState to navigationManager,
     * and the Function0 to callback.
     */
    public SoloMeditationScreenComposer(FormScope formScope, AuthViewModel authViewModel, Context context, MutableState mutableState, RouteScope routeScope, MutableState mutableState2, Function0 function0) {
        this.kind = 2;
        this.primary = formScope;
        this.secondary = authViewModel;
        this.tertiary = context;
        this.extra = mutableState;
        this.state = routeScope;
        this.navigationManager = mutableState2;
        this.callback = function0;
    }
}
