/*
 * Captures the arguments for one of sixteen or more screen-level composable calls in five untyped
 * slots plus two ints, and re-runs that call when invoked with a Composer and a flags value. A
 * constructor decides both which slot receives each argument and the switching_field value, and
 * invoke's switch reads that value, casts each slot back to the type its target expects, and
 * forwards the slots in the target's own parameter order. Slot position therefore does not follow
 * argument position: the switch undoes the mapping each constructor applies. The object is
 * immutable after construction, so repeated invocations replay identical arguments.
 */
package com.tortelix.bridavik.ui.components;

import app.dispatch2.e2_2;

import android.app.Activity;

import com.tortelix.bridavik.data.models.PictureFile;
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.bridavik.ui.features.activity.components.VideoActivityIntroCopy;
import com.bridavik.ui.features.activity.components.VideoActivityIntroSpec;
import com.bridavik.ui.features.activity.components.VideoActivityNavigation;
import com.bridavik.ui.features.activity.components.VideoActivityPageKt;
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckinScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.FrozenEpisodeActionContentKt;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.RelapseRecoveryActionScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.WelcomeScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMode;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationContentKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenCallbacks;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenState;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupInfoScreenKt;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenKt;
import com.tortelix.bridavik.ui.navigation.modules.OtherActivityNavigation;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoPlaybackState;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

import androidx.compose.ui.Modifier;

import java.time.LocalDate;

import androidx.compose.runtime.Composer;

/* Shared composable lambda; switching_field selects which screen function is re-invoked. */
public final class ScreenContentLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * The typed constructors hard-code 2, 3, 6, 7, 9, 10, 12, 13 and 15; only the two generic
     * constructors take it from the caller, and they are the only way to reach cases 0, 1, 4, 5,
     * 8, 11, 14 and the default branch.
     */
    public final int switching_field;
    /**
     * changed and defaultFlags are passed unchanged to every target; most targets take them right
     * after the five slot values, but case 2 passes changed as its first argument.
     */
    public final int changed;
    /**
     * What each slot holds depends entirely on switching_field; second, for example, holds a
     * VideoPlaybackState in case 2, a String in cases 3 and 9, and a Function0 in cases 6, 7, 10
     * and 12.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object first;
    public final int defaultFlags;

    /**
     * Case 2: the Function0 goes into first while the playback state, activity and two view models
     * fill second through fifth, matching the cast order of the case 2 branch.
     */
    public ScreenContentLambda2(int changed, VideoPlaybackState videoPlaybackState, Activity activity, VideoPlayerViewModel videoPlayerViewModel, VideoViewModel videoViewModel, kotlin.jvm.functions.Function0 first, int defaultFlags) {
        this.switching_field = 2;
        this.changed = changed;
        this.second = videoPlaybackState;
        this.third = activity;
        this.fourth = videoPlayerViewModel;
        this.fifth = videoViewModel;
        this.first = first;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 6: the spec and navigation manager go into third and fourth, the two callbacks into
     * first and second, and the audio view model into fifth.
     */
    public ScreenContentLambda2(NextDecisionExecutionSpec nextDecisionExecutionSpec, ActivityNavigationManager activityNavigationManager, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, AudioViewModel audioViewModel, int changed, int defaultFlags) {
        this.switching_field = 6;
        this.third = nextDecisionExecutionSpec;
        this.fourth = activityNavigationManager;
        this.first = first;
        this.second = second;
        this.fifth = audioViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 7: the Function1 goes into fourth, so the branch casts fourth to Function1 and passes
     * it between the two Function0 slots.
     */
    public ScreenContentLambda2(ActivityNavigationManager activityNavigationManager, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 fourth, kotlin.jvm.functions.Function0 second, RelapseRecoveryActionViewModel relapseRecoveryActionViewModel, int changed, int defaultFlags) {
        this.switching_field = 7;
        this.third = activityNavigationManager;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = relapseRecoveryActionViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 13: modifier is stored in fifth and the e2_2 value in fourth, and the branch passes
     * fifth before fourth to match the callee's order.
     */
    public ScreenContentLambda2(Im2ConversationScreenState im2ConversationScreenState, b1.f0_2 second, Im2ConversationScreenCallbacks im2ConversationScreenCallbacks, Modifier modifier, e2_2 fourth, int changed, int defaultFlags) {
        this.switching_field = 13;
        this.first = im2ConversationScreenState;
        this.second = second;
        this.third = im2ConversationScreenCallbacks;
        this.fifth = modifier;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 10: modifier goes into fifth, navigation manager into third and the SOS view model into
     * fourth; the branch forwards them as modifier, manager, then view model.
     */
    public ScreenContentLambda2(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, Modifier modifier, ActivityNavigationManager activityNavigationManager, SosInterventionViewModel sosInterventionViewModel, int changed, int defaultFlags) {
        this.switching_field = 10;
        this.first = first;
        this.second = second;
        this.fifth = modifier;
        this.third = activityNavigationManager;
        this.fourth = sosInterventionViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 12: the two Function1 callbacks fill third and fourth, and the second Function0 goes
     * into second, which the branch passes after them.
     */
    public ScreenContentLambda2(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function1 fourth, kotlin.jvm.functions.Function0 second, ForumPostDetailViewModel forumPostDetailViewModel, int changed, int defaultFlags) {
        this.switching_field = 12;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = forumPostDetailViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 15: the feedback view model goes into fourth rather than fifth, and the branch passes
     * fifth, the modifier, as the target's second argument.
     */
    public ScreenContentLambda2(kotlin.jvm.functions.Function0 first, Modifier modifier, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function0 second, FeedbackViewModel feedbackViewModel, int changed, int defaultFlags) {
        this.switching_field = 15;
        this.first = first;
        this.fifth = modifier;
        this.third = third;
        this.second = second;
        this.fourth = feedbackViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 9: modifier goes into fifth and the String into second; the branch passes fifth first,
     * so the modifier leads the call.
     */
    public ScreenContentLambda2(Modifier modifier, String second, CalendarMode calendarMode, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function1 fourth, int changed, int defaultFlags) {
        this.switching_field = 9;
        this.fifth = modifier;
        this.second = second;
        this.third = calendarMode;
        this.first = first;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Case 3: same layout as case 9 except third holds a second String and fourth the navigation
     * manager.
     */
    public ScreenContentLambda2(Modifier modifier, String second, String third, ActivityNavigationManager activityNavigationManager, kotlin.jvm.functions.Function0 first, int changed, int defaultFlags) {
        this.switching_field = 3;
        this.fifth = modifier;
        this.second = second;
        this.third = third;
        this.fourth = activityNavigationManager;
        this.first = first;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form where the caller supplies switching_field; it fills first and second with
     * Function0 values and fifth with a Modifier, which fits branches such as 4 and 8 whose slots
     * have those types. Nothing is checked here: a mismatched slot only fails with
     * ClassCastException when invoke runs.
     */
    public ScreenContentLambda2(Object third, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, Object fourth, Modifier modifier, int changed, int defaultFlags, int switchingField) {
        this.switching_field = switchingField;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fully generic form that stores each slot as given; every type check is deferred to the casts
     * in invoke, so the caller must pick switchingField and slot types that agree with one branch
     * below.
     */
    public ScreenContentLambda2(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int defaultFlags, int switchingField) {
        this.switching_field = switchingField;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Each branch casts composer to Composer and changedFlags to Integer as well as its slots;
        // a wrong type in any of them throws ClassCastException before the target is called.
        switch (this.switching_field) {
            case 0:
                return AgreementDialogKt.invokeAgreementDialogContent((kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, (Modifier) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 1:
                return VideoActivityPageKt.introScreen((VideoActivityIntroSpec) this.first, (VideoActivityIntroCopy) this.second, (VideoActivityNavigation) this.third, (VideoViewModel) this.fourth, (VideoPlayerViewModel) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 2:
                // Unlike the other branches, changed precedes the slot values here, and first, a
                // Function0, is passed sixth, just before defaultFlags.
                return VideoActivityPlayerScreenKt.playbackCompletionEffect(this.changed, (VideoPlaybackState) this.second, (Activity) this.third, (VideoPlayerViewModel) this.fourth, (VideoViewModel) this.fifth, (kotlin.jvm.functions.Function0) this.first, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 3:
                return DopamineCheckCompleteScreenKt.showCompleteScreen((Modifier) this.fifth, (String) this.second, (String) this.third, (ActivityNavigationManager) this.fourth, (kotlin.jvm.functions.Function0) this.first, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 4:
                // Reachable only through a generic constructor; third must hold a LocalDate and
                // fourth a CustomCheckinViewModel.
                return DopamineCheckinScreenKt.openCalendarCheckinEditor((LocalDate) this.third, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (CustomCheckinViewModel) this.fourth, (Modifier) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 5:
                // third must hold a Function3 and fourth a String, so only the fully generic
                // constructor can build this case.
                return ChooseYourPathPlayerScreenKt.pictureImageUpdate((PictureFile) this.first, (String) this.second, (kotlin.jvm.functions.Function3) this.third, (String) this.fourth, (Modifier) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 6:
                return FrozenEpisodeActionContentKt.renderFrozenMeditationContent((NextDecisionExecutionSpec) this.third, (ActivityNavigationManager) this.fourth, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (AudioViewModel) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 7:
                return RelapseRecoveryActionScreenKt.recomposeRelapseRecoveryActionScreen((ActivityNavigationManager) this.third, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function1) this.fourth, (kotlin.jvm.functions.Function0) this.second, (RelapseRecoveryActionViewModel) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 8:
                // third must hold a UserPreferencesRepository and fourth a Function2; both can
                // come from the generic constructor taking third and fourth as Object.
                return WelcomeScreenKt.renderWelcomeScreen((UserPreferencesRepository) this.third, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function2) this.fourth, (Modifier) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 9:
                return VictoryCalendarSectionKt.rebuildSection((Modifier) this.fifth, (String) this.second, (CalendarMode) this.third, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function1) this.fourth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 10:
                return EmergencyHelpScreenKt.emergencyHelpScreen((kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (Modifier) this.fifth, (ActivityNavigationManager) this.third, (SosInterventionViewModel) this.fourth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 11:
                // second and third are both Function1 and fourth a Function2, so only the fully
                // generic constructor fits this layout.
                return ForumMyContentScreenKt.renderForumMyContentScreen((kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function2) this.fourth, (ForumMyContentViewModel) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 12:
                return ForumPostDetailScreenKt.updateForumPostDetailScreen((kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fourth, (kotlin.jvm.functions.Function0) this.second, (ForumPostDetailViewModel) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 13:
                return Im2ConversationContentKt.renderConversationContent((Im2ConversationScreenState) this.first, (b1.f0_2) this.second, (Im2ConversationScreenCallbacks) this.third, (Modifier) this.fifth, (e2_2) this.fourth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 14:
                // Needs Function0 values in first and second and Function1 values in third and
                // fourth, supplied through the fully generic constructor.
                return Im2GroupInfoScreenKt.screenComposable((kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.fourth, (Im2GroupInfoViewModel) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            case 15:
                return FeedbackScreenKt.rerenderFeedbackScreen((kotlin.jvm.functions.Function0) this.first, (Modifier) this.fifth, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.second, (FeedbackViewModel) this.fourth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
            // Catches every value not matched above, including negatives and anything from 16 up;
            // the typed constructors never produce such values, so only a generic constructor
            // leads here.
            default:
                // Passes first, an OtherActivityNavigation, as the receiver-style first argument,
                // then a String, the navigation manager, a NavHostController and the l8.j slot.
                return OtherActivityNavigation.destinationContent((OtherActivityNavigation) this.first, (String) this.second, (ActivityNavigationManager) this.third, (androidx.navigation.NavHostController) this.fourth, (l8.j) this.fifth, this.changed, this.defaultFlags, (Composer) composer, (Integer) changedFlags);
        }
    }
}
