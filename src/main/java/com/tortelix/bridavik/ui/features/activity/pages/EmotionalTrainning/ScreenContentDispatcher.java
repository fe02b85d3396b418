/*
 * Bundles up to four captured values with an integer screenId so one Function3 object can stand in
 * for any of twenty-three composable content lambdas spread across the app's screens. A
 * constructor fills the four Object slots. Compose then calls invoke with a first argument, the
 * Composer and an Integer. invoke casts the slots and that first argument to the types the chosen
 * target needs, and forwards them with the Composer and Integer unchanged. The fields are final
 * and set only in constructors, so an instance always routes to the same target, and invoke
 * returns whatever that target returns.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import app.dispatch2.w_2;

import android.app.Activity;
import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.IntroPage;
import com.tortelix.bridavik.ui.features.auth.screens.NameInputScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinContextCombinationCardKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReportChartsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.HistoricalRelapseBackfillSheetKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterContentKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterUiModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.MemberCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.refund.RefundCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerDomainComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerScreenKt;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport;
import com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportContextCombination;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermCheckpointUi;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel;
import com.tortelix.bridavik.widget.common.CountdownCardKt;
import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivityKt;

import j3.k1_2;

import java.util.List;

import app.ui.transition.u_2;

import app.coroutines.h3_2;

import androidx.compose.runtime.State;
import x1.u0_2;
import x1.w0_2;
import androidx.compose.runtime.MutableState;

public final class ScreenContentDispatcher implements kotlin.jvm.functions.Function3 {
    /**
     * Selects the branch in invoke: values 0 to 21 have their own case, and any other value,
     * negative included, falls to the CountdownCardKt branch.
     */
    public final int screenId;
    /**
     * The four slots are untyped and their meaning depends on screenId, since each case casts them
     * to different types and reads them in a different order. A slot holding the wrong type for
     * its screenId is not caught at construction; it throws ClassCastException only when invoke
     * runs.
     */
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Takes screenId first, unlike the two generic constructors below, which take it last. The
     * MutableState-typed last argument lands in fourth, and cases such as 7 and 8 cast fourth to
     * MutableState.
     */
    public ScreenContentDispatcher(int screenId, Object first, Object second, Object third, MutableState mutableState) {
        this.screenId = screenId;
        this.first = first;
        this.fourth = mutableState;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes screenId to 3. The fields are stored out of argument order, but case 3 reads them back
     * as fourth, first, second, third, which restores that order. For example, new
     * ScreenContentDispatcher(a, 7, b, list) calls BirthYearText$lambda$42(a, 7, b, list, ...).
     */
    public ScreenContentDispatcher(MutableState mutableState, Integer num, MutableState mutableState2, List list) {
        this.screenId = 3;
        this.fourth = mutableState;
        this.first = num;
        this.second = mutableState2;
        this.third = list;
    }

    /**
     * Fixes screenId to 21. Case 21 reads second, third, first, fourth, so the target again
     * receives the arguments in constructor order, with the MutableState passed where it expects a
     * State; in Compose, MutableState extends State.
     */
    public ScreenContentDispatcher(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, MutableState mutableState, kotlin.jvm.functions.Function1 function1) {
        this.screenId = 21;
        this.second = function0;
        this.third = function02;
        this.first = mutableState;
        this.fourth = function1;
    }

    /**
     * Fixes screenId to 5. The two MutableState arguments are stored in fourth and then third, and
     * case 5 passes fourth before third, so DistributionCard$lambda$1 gets them in argument order.
     */
    public ScreenContentDispatcher(QuittrSemanticColors quittrSemanticColors, CheckinBehaviorReport checkinBehaviorReport, MutableState mutableState, MutableState mutableState2) {
        this.screenId = 5;
        this.first = quittrSemanticColors;
        this.second = checkinBehaviorReport;
        this.fourth = mutableState;
        this.third = mutableState2;
    }

    /**
     * Fixes screenId to 13. Case 13 reads second, first, third, fourth, which hands the view model
     * and the three State values to the target in argument order.
     */
    public ScreenContentDispatcher(ProfileEditViewModel profileEditViewModel, State state, State state2, State state3) {
        this.screenId = 13;
        this.second = profileEditViewModel;
        this.first = state;
        this.third = state2;
        this.fourth = state3;
    }

    public ScreenContentDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.screenId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Because the fourth parameter is typed State, Java's overload resolution picks this
     * constructor over the all-Object one whenever that argument's static type is State or a
     * subtype such as MutableState. The State then lands in first, while the other three shift to
     * second, third and fourth. Cases 6, 12, 17, 18 and 20 read second, third, fourth, first,
     * which gives their targets the arguments in constructor order.
     */
    public ScreenContentDispatcher(Object obj, Object obj2, Object obj3, State state, int i) {
        this.screenId = i;
        this.second = obj;
        this.third = obj2;
        this.fourth = obj3;
        this.first = state;
    }

    /**
     * obj is the first argument the target expects, and it varies by case: ColumnScope, RowScope,
     * PaddingValues, u_2, a_2, a1.x0_2 or v5.h_2. obj2 and obj3 are cast to Composer and Integer
     * the same way in every branch; only the casts of obj and of the four slots differ.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // screenId picks which screen's content lambda runs with the captured values
        switch (this.screenId) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.ScreenContent((State) this.first, (VideoPlayerViewModel) this.second, (Activity) this.third, (MutableState) this.fourth, (u_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 1:
                Context context = (Context) this.first;
                IntroPage item = (IntroPage) this.second;
                u0_2 state = (u0_2) this.third;
                w_2 y = (w_2) this.fourth;
                androidx.compose.foundation.lazy.a_2 scope = (androidx.compose.foundation.lazy.a_2) obj;
                return AppIntroScreenKt.imgItem(context, item, state, y, scope, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 2:
                return NameInputScreenKt.getNextContent((kotlin.jvm.functions.Function1) this.first, (UserPreferencesRepository) this.second, (kotlin.jvm.functions.Function1) this.third, (MutableState) this.fourth, (u_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 3:
                return QuizQuestionsScreenKt.BirthYearText$lambda$42((MutableState) this.fourth, (Integer) this.first, (MutableState) this.second, (List) this.third, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 4:
                return CheckinContextCombinationCardKt.CombinationImpactItem$lambda$8$lambda$2$lambda$1$lambda$0((CheckinBehaviorReport) this.first, (ReportContextCombination) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fourth, (a1.x0_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 5:
                return CheckinReportChartsKt.DistributionCard$lambda$1((QuittrSemanticColors) this.first, (CheckinBehaviorReport) this.second, (MutableState) this.fourth, (MutableState) this.third, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 6:
                h3_2 datePickerState = (h3_2) this.second;
                return HistoricalRelapseBackfillSheetKt.HistoricalRelapseBackfillSheet$lambda$6$lambda$5$lambda$4(datePickerState, (HistoricalRelapseBackfillViewModel) this.third, (MutableState) this.fourth, (State) this.first, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 7:
                // Cases 7 and 8 read fourth in second position, so a MutableState stored in fourth
                // reaches the target as its second argument. For example, new
                // ScreenContentDispatcher(7, id, b, c, m) calls
                // DiaryEditContent$lambda10$lambda9$lambda8(id, m, b, c, padding, ...).
                return DiaryEditScreenKt.DiaryEditContent$lambda10$lambda9$lambda8((Long) this.first, (MutableState) this.fourth, (MutableState) this.second, (MutableState) this.third, (PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 8:
                return EmergencyCooldownScreenKt.EmergencyCooldownContent$lambda17$lambda16((w0_2) this.first, (MutableState) this.fourth, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 9:
                // Cases 9 and 10 both take the SharePosterUiModel from first but differ in fourth,
                // which is a Function0 here and a Function1 in case 10. Their first argument also
                // differs: ColumnScope here, PaddingValues there.
                return SharePosterContentKt.invoke$lambda$4$lambda$3$lambda$2((SharePosterUiModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 10:
                return SharePosterScreenKt.SharePosterContent$lambda8((SharePosterUiModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function1) this.fourth, (PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 11:
                // Casting null never throws in Java, so a null String slot passes these casts and
                // reaches the target unchanged; the same holds in cases 14 and 19.
                return FeedbackConversationScreenKt.MessageCard2$lambda$17((String) this.first, (kotlin.jvm.functions.Function1) this.second, (String) this.third, (String) this.fourth, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 12:
                return MemberCenterScreenKt.MemberCenterContent$lambda6$lambda5((MemberCenterViewModel) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, (State) this.first, (PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 13:
                // The only branch that casts obj to RowScope, so an instance with screenId 13 must
                // be used as a row-scoped content lambda.
                return ProfileEditScreenKt.viewModel$lambda$1((ProfileEditViewModel) this.second, (State) this.first, (State) this.third, (State) this.fourth, (RowScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 14:
                return ProfileAnnualSurveyComponentsKt.HeroSurveyCard$lambda$35((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 15:
                return LongTermChangeScreenKt.LongTermChangeContent$lambda$16$lambda$15((LongTermCheckpointUi) this.first, (kotlin.jvm.functions.Function2) this.second, (kotlin.jvm.functions.Function2) this.third, (kotlin.jvm.functions.Function1) this.fourth, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 16:
                return RefundCenterScreenKt.RefundCenterContent$lambda11$lambda10$lambda9((Context) this.first, (k1_2) this.second, (TypedAnalyticsRecorder) this.third, (MutableState) this.fourth, (PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 17:
                // Cases 17 and 18 both call SettingsScreenKt and pass the State from first last.
                // They read the l8.n_2 from different slots: fourth here, second in case 18.
                return SettingsScreenKt.AppearanceSection$lambda43$lambda42((String) this.second, (String) this.third, (l8.n_2) this.fourth, (State) this.first, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 18:
                return SettingsScreenKt.SupportSection$lambda62$lambda61((l8.n_2) this.second, (Context) this.third, (UpdateViewModel) this.fourth, (State) this.first, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 19:
                return WebsiteBlockerDomainComponentsKt.DomainCard$lambda$7$lambda$6((String) this.first, (String) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.fourth, (ColumnScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 20:
                return WebsiteBlockerScreenKt.VpnCard$lambda$22$lambda$21((WebsiteBlockerViewModel) this.second, (Context) this.third, (e.j) this.fourth, (State) this.first, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            case 21:
                return CustomCountdownConfigActivityKt.CustomCountdownContent$lambda$12$lambda$11$lambda$10$lambda$9((kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (State) this.first, (kotlin.jvm.functions.Function1) this.fourth, (PaddingValues) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            default:
                // Reached by screenId 22 or any value outside 0 to 21. It takes a v5.h_2 first
                // argument and casts second to Integer.
                return CountdownCardKt.invoke$lambda$3((String) this.first, (Integer) this.second, (String) this.third, (String) this.fourth, (v5.h_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
        }
    }
}
