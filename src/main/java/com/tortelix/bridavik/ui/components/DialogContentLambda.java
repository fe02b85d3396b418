/*
 * Acts as one two-argument function object that can stand for seven composable bodies, each
 * receiving a Composer and an Integer at call time. Five captured values are kept in Object fields
 * at construction, and invoke casts them back to the types the chosen target expects before it
 * forwards them. The general constructor takes classId from its caller, while two typed
 * constructors fix it at 3 and 4 and place their parameters in the slots those cases read. Because
 * the fields are untyped, a wrong argument order or classId shows up only as a ClassCastException
 * when invoke runs.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter.ReadVictoryLetterScreenKt;
import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.leaderBoard.MasturbationFreeUninterruptedLeaderboardScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.SelectableAppsUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel;
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences;

import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    /**
     * These five slots have no fixed meaning of their own, and what each holds depends on classId;
     * for example, for classId 4 $uiState holds the leaderboard view model and $state a Function0.
     */
    public final Object $state;
    public final Object $topBarSpec;
    public final Object $extra;
    public final Object $uiState;
    public final Object onEvents;

    /**
     * Arguments fill onEvents, $state, $uiState, $topBarSpec and $extra in that order, and i picks
     * the body. Callers must match the casts of that case; for case 1 that means a List, a Long, a
     * String, a MutableState and a String.
     */
    public DialogContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.classId = i;
        this.onEvents = obj;
        this.$state = obj2;
        this.$uiState = obj3;
        this.$topBarSpec = obj4;
        this.$extra = obj5;
    }

    /**
     * Fixes classId 3 and stores the Function0 in onEvents and the SelectableAppsUiState in
     * $state, which matches the casts in case 3 even though the parameter order differs.
     */
    public DialogContentLambda(SelectableAppsUiState selectableAppsUiState, kotlin.jvm.functions.Function0 function0, List list, Set set, kotlin.jvm.functions.Function2 function2) {
        this.classId = 3;
        this.onEvents = function0;
        this.$state = selectableAppsUiState;
        this.$uiState = list;
        this.$topBarSpec = set;
        this.$extra = function2;
    }

    /**
     * Fixes classId 4 and stores the second Function0 in $state. Both Function0 arguments share a
     * type, so swapping them would not throw; it would pass them to renderLeaderboard in the wrong
     * positions without any error.
     */
    public DialogContentLambda(kotlin.jvm.functions.Function0 function0, MasturbationFreeUninterruptedLeaderboardViewModel masturbationFreeUninterruptedLeaderboardViewModel, kotlin.jvm.functions.Function0 function02, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.classId = 4;
        this.onEvents = function0;
        this.$uiState = masturbationFreeUninterruptedLeaderboardViewModel;
        this.$state = function02;
        this.$topBarSpec = mutableState;
        this.$extra = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return AgreementDialogKt.recomposeAgreementDialog(
                        (kotlin.jvm.functions.Function0) this.onEvents,
                        (kotlin.jvm.functions.Function0) this.$state,
                        (kotlin.jvm.functions.Function0) this.$uiState,
                        (kotlin.jvm.functions.Function0) this.$topBarSpec,
                        (Modifier) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
            case 1:
                return SyncRestorePromptDialogKt.recomposeSyncRestorePromptDialog(
                        (List) this.onEvents,
                        (Long) this.$state,
                        (String) this.$uiState,
                        (androidx.compose.runtime.MutableState) this.$topBarSpec,
                        (String) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
            case 2:
                return ReadVictoryLetterScreenKt.recomposeReadVictoryLetterScreen(
                        (CommitmentPreferences) this.onEvents,
                        (ActivityNavigationManager) this.$state,
                        (String) this.$uiState,
                        (androidx.compose.runtime.MutableState) this.$topBarSpec,
                        (q2.c0_2) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
            case 3:
                return NightReminderSettingsComponentsKt.appListContent(
                        (SelectableAppsUiState) this.$state,
                        (kotlin.jvm.functions.Function0) this.onEvents,
                        (List) this.$uiState,
                        (Set) this.$topBarSpec,
                        (kotlin.jvm.functions.Function2) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
            // Case 4 passes $uiState before $state, the reverse of the other cases, because the
            // typed constructor put the view model in $uiState. The MutableState slot is read here
            // as a plain State.
            case 4:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.renderLeaderboard(
                        (kotlin.jvm.functions.Function0) this.onEvents,
                        (MasturbationFreeUninterruptedLeaderboardViewModel) this.$uiState,
                        (kotlin.jvm.functions.Function0) this.$state,
                        (State) this.$topBarSpec,
                        (androidx.compose.runtime.MutableState) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
            case 5:
                return ProfileEditScreenKt.ProfileEditTopBar(
                        (State) this.onEvents,
                        (ProfileEditViewModel) this.$state,
                        (l8.n_2) this.$uiState,
                        (State) this.$topBarSpec,
                        (State) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
            // Any classId outside 0 to 5, including a negative one, is not rejected and runs the
            // survey-section body, which casts onEvents to String.
            default:
                return ProfileAnnualSurveyEditorKt.invokeQuestionSectionBody(
                        (String) this.onEvents,
                        (List) this.$state,
                        (ProfileAnnualSurveyEditDraft) this.$uiState,
                        (kotlin.jvm.functions.Function2) this.$topBarSpec,
                        (kotlin.jvm.functions.Function2) this.$extra,
                        (Composer) obj,
                        (Integer) obj2);
        }
    }
}
