/*
 * Packages two captured values, a stored int and a branch number into one object that can later be
 * called as a two-argument function. The constructor stores all four in final fields. When invoke
 * runs, it picks a static function by caseIndex and calls it with captured, secondary,
 * changedFlags, the Composer received as its first argument and the int unboxed from its second.
 * Every value is held as Object, so the casts happen only inside invoke: a caseIndex paired with
 * values of the wrong types is accepted at construction and fails with ClassCastException only
 * when called.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import app.dispatch2.t_2;

import com.tortelix.bridavik.domain.behavior.CurrentContextValues;
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload;
import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCategory;
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalPeriod;
import com.tortelix.bridavik.repository.proactive.ProactiveObservationWindow;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview;
import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.forum.components.ForumPostImagesKt;
import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;
import com.tortelix.bridavik.ui.features.games.hub.GameCardKt;
import com.tortelix.bridavik.ui.features.games.hub.GameHubScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.HomeOverlaysKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialogKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermWeeklyReviewSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressPersonalizedExperienceKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryWeeklyReviewCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.CurrentContextErasureSettingKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryCallToAction;
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryPresentation;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementItem;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState;
import com.tortelix.bridavik.utils.AchievementConfig;
import com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivityKt;
import com.tortelix.bridavik.widget.data.CustomCountdownItem;
import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import java.util.List;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

// Invokes one of several composables with two captured arguments, selected by caseIndex.
public final class SectionArgsDispatcher implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 28 each name one target, and every other value,
     * including 29, negatives and anything above 29, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument of the chosen function; its required type depends on caseIndex,
     * for example a CalendarMode for 0 and a List for 1.
     */
    public final Object captured;
    /**
     * Passed as the second argument; mostly a Function0 or Function1 callback, but a Modifier for
     * case 1, a NavHostController for 4, a List for 13, a ProactivePlanManagementUiState for 19
     * and a Function3 for 25.
     */
    public final Object secondary;
    /**
     * Forwarded unchanged as the third argument of every branch; it is fixed at construction,
     * unlike the int that arrives with each invoke call.
     */
    public final int changedFlags;

    /**
     * The parameter order (captured, secondary, changedFlags, caseIndex) differs from the field
     * order, so a call site that swaps the two int arguments still compiles but dispatches to a
     * different branch with different flags.
     */
    public SectionArgsDispatcher(Object captured, Object secondary, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Called with the Composer first and a boxed Integer second; a null second argument makes
     * intValue throw NullPointerException and a non-Integer throws ClassCastException. Flags of
     * Integer 7 reach the target as the int 7, placed after changedFlags. The returned Object is
     * whatever the selected function returns.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        // Dispatch on the stored index; for example an instance built with caseIndex 3 calls
        // GameHubScreenKt.c with captured as a Function0 and secondary as a Function1, while
        // caseIndex 40 reaches the default and calls Im2MessageBubbleKt.g.
        switch (this.caseIndex) {
            case 0:
                Object captured = this.captured;
                return StatisticsCardsKt.j(
                    (CalendarMode) captured,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Case 1 is the only branch whose secondary value is a Modifier; captured must be a
            // List, and its element type is not checked here because the cast is to the raw List
            // type.
            case 1:
                Object captured2 = this.captured;
                return ForumPostImagesKt.a(
                    (List) captured2,
                    (Modifier) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 2:
                Object captured3 = this.captured;
                return GameCardKt.b(
                    (GameDefinition) captured3,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Here captured is itself a callback, so both stored values are functions and their
            // order at construction decides which one is treated as the Function0.
            case 3:
                Object captured4 = this.captured;
                return GameHubScreenKt.c(
                    (Function0) captured4,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Case 4 needs captured to be a t_2 and secondary a NavHostController, so this
            // instance must be built with the navigation controller in the second slot.
            case 4:
                Object captured5 = this.captured;
                return HomeOverlaysKt.c(
                    (t_2) captured5,
                    (NavHostController) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Cases 5, 6 and 7 all target HomePrimaryRecommendationCardKt with a Function1
            // callback and differ only in the captured type: a HomePrimaryCallToAction, a
            // HomePrimaryPresentation.Fallback or a HomePrimaryPresentation.Ordinary, so the index
            // must match the kind of value stored.
            case 5:
                Object captured6 = this.captured;
                return HomePrimaryRecommendationCardKt.w(
                    (HomePrimaryCallToAction) captured6,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 6:
                Object captured7 = this.captured;
                return HomePrimaryRecommendationCardKt.e(
                    (HomePrimaryPresentation.Fallback) captured7,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 7:
                Object captured8 = this.captured;
                return HomePrimaryRecommendationCardKt.l(
                    (HomePrimaryPresentation.Ordinary) captured8,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Cases 8 through 11 share one shape, a model object first and a Function0 second;
            // only the model type changes, from HomeRecommendationEpisode to AchievementConfig,
            // CloudPreviewState and FeedbackSummary.
            case 8:
                Object captured9 = this.captured;
                return HomeRecommendationHistoryDialogKt.d(
                    (HomeRecommendationEpisode) captured9,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 9:
                Object captured10 = this.captured;
                return HomeStatusSectionKt.j(
                    (AchievementConfig) captured10,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 10:
                Object captured11 = this.captured;
                return CloudSyncScreenKt.o(
                    (CloudSyncSessionViewModel.CloudPreviewState) captured11,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 11:
                Object captured12 = this.captured;
                return FeedbackCenterScreenKt.p(
                    (FeedbackRepository.FeedbackSummary) captured12,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 12:
                Object captured13 = this.captured;
                return HomeContentManagementScreenKt.b(
                    (HomeContentManagementItem) captured13,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Case 13 expects a String first and a List second, the reverse of case 1, where the
            // List is captured.
            case 13:
                Object captured14 = this.captured;
                return ProfileAnnualSurveyComponentsKt.b(
                    (String) captured14,
                    (List) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Cases 14 and 15 both take a LongTermChangeDetailUiState.Content, with a Function0
            // for 14 and a Function1 for 15.
            case 14:
                Object captured15 = this.captured;
                return LongTermChangeScreenKt.k(
                    (LongTermChangeDetailUiState.Content) captured15,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 15:
                Object captured16 = this.captured;
                return LongTermChangeScreenKt.S(
                    (LongTermChangeDetailUiState.Content) captured16,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Cases 16 and 17 call into the same file with a Function1 callback, differing by
            // LongTermGoalPeriod versus LongTermGoalCategory as the captured value.
            case 16:
                Object captured17 = this.captured;
                return LongTermGoalCreateFlowKt.l(
                    (LongTermGoalPeriod) captured17,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 17:
                Object captured18 = this.captured;
                return LongTermGoalCreateFlowKt.s(
                    (LongTermGoalCategory) captured18,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // LongTermWeeklyReviewUiState is captured here and again in case 22; this branch pairs
            // it with a Function1, case 22 with a Function0, and the two call into different
            // files.
            case 18:
                Object captured19 = this.captured;
                return LongTermWeeklyReviewSectionsKt.e(
                    (LongTermWeeklyReviewUiState) captured19,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Case 19 is the only branch where secondary is a UI state object rather than a
            // callback, List, Modifier or controller; it must be a ProactivePlanManagementUiState,
            // with a String captured.
            case 19:
                Object captured20 = this.captured;
                return ProactivePlanControlsKt.c(
                    (String) captured20,
                    (ProactivePlanManagementUiState) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 20:
                Object captured21 = this.captured;
                return ProactivePlanEditorKt.E(
                    (ProactiveRiskWindow) captured21,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 21:
                Object captured22 = this.captured;
                return ProactiveProtectionMomentScreenKt.c(
                    (ProactiveObservationWindow) captured22,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 22:
                Object captured23 = this.captured;
                return RecoveryProgressPersonalizedExperienceKt.g(
                    (LongTermWeeklyReviewUiState) captured23,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // Case 23 accepts only the LoadFailed form of RecoveryWeeklyReview, paired with a
            // Function0.
            case 23:
                Object captured24 = this.captured;
                return RecoveryWeeklyReviewCardKt.b(
                    (RecoveryWeeklyReview.LoadFailed) captured24,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 24:
                Object captured25 = this.captured;
                return CurrentContextErasureSettingKt.f(
                    (CurrentContextErasureUiState) captured25,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // The Modifier sits in the first slot here, whereas case 1 takes it second, and this
            // is the only branch whose callback is a three-argument Function3.
            case 25:
                Object captured26 = this.captured;
                return ShareAchievementPosterKt.s(
                    (Modifier) captured26,
                    (Function3) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 26:
                Object captured27 = this.captured;
                return WidgetManagementScreenKt.D(
                    (WidgetPinHelper.SupportStatus) captured27,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // A null captured or secondary value passes its cast, as casting null always succeeds
            // in Java, and reaches the target function as null.
            case 27:
                Object captured28 = this.captured;
                return CustomCountdownConfigActivityKt.a(
                    (CustomCountdownItem) captured28,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            case 28:
                Object captured29 = this.captured;
                return CurrentContextInputKt.n(
                    (CurrentContextValues) captured29,
                    (Function1) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
            // The default branch serves caseIndex 29 and also any unexpected value, so an
            // out-of-range index raises no error of its own; it calls Im2MessageBubbleKt.g and
            // fails only if captured is not an Im2MessagePayload.SystemText or secondary is not a
            // Function0.
            default:
                Object captured30 = this.captured;
                return Im2MessageBubbleKt.g(
                    (Im2MessagePayload.SystemText) captured30,
                    (Function0) this.secondary,
                    this.changedFlags,
                    (Composer) composer,
                    ((Integer) flags).intValue()
                );
        }
    }
}
