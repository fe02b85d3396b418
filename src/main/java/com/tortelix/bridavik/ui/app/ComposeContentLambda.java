/*
 * Defers a composable call: each instance stores up to four captured values, one boolean and a
 * changed-bits int. When invoked with a Composer and an Integer, it casts the stored values to the
 * parameter types of one composable helper chosen by caseIndex and returns that helper's result.
 * The four Object fields hold different types from case to case; for example, textArg is a String
 * in cases 0, 1, 2, 4 and 6 but a Function0 in cases 3 and 5. An instance only works if it was
 * built with values that match its case, and a mismatch surfaces as a ClassCastException at invoke
 * time, not at construction.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.data.models.PictureFile;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSnapshot;
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId;
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivitySectionComponentsKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalInsightCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalInsightUiState;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanSectionCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsState;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanManagementUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable restart lambda shared by several screens; caseIndex selects the body.
public final class ComposeContentLambda implements Function2 {
    /**
     * Values 0 to 7 pick a named case; any other value, including a negative one, reaches the
     * default login-methods body.
     */
    public final int caseIndex;
    /**
     * Holds the main state or model for most cases, but in case 6 it holds the second String,
     * which is passed to the helper after flag.
     */
    public final Object stateArg;
    /**
     * Declared Object because cases 3, 5, 7 and the default store a callback, a UI state or a view
     * model here instead of text.
     */
    public final Object textArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Passed to every helper, but at a different argument position per case: after the callback in
     * case 0, after the first three values in cases 1 and 2, second in cases 3, 5, 6, 7 and the
     * default, and third in case 4.
     */
    public final boolean flag;
    /**
     * Forwarded untouched in every case as the argument directly before the Composer; it is
     * separate from the changed int that arrives with each invoke.
     */
    public final int changedBits;

    /**
     * Generic constructor whose types (a String text and a Function0 last callback) match the
     * casts of cases 1 and 2; nothing here checks caseIndex against the argument types, so the
     * caller must pass a matching index.
     */
    public ComposeContentLambda(Object stateArg, String textArg, Object thirdArg, boolean flag, Function0 fourthArg, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateArg = stateArg;
        this.textArg = textArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 0 for the navigation-transition effect; the callback is a Function1,
     * unlike the Function0 that the generic constructors take.
     */
    public ComposeContentLambda(AppNavigationState stateArg, String textArg, androidx.navigation.NavHostController thirdArg, Function1 fourthArg, boolean flag, int changedBits) {
        this.caseIndex = 0;
        this.stateArg = stateArg;
        this.textArg = textArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 6; the first String becomes textArg and the second becomes stateArg, so
     * the helper receives the first String, then flag, then the second String.
     */
    public ComposeContentLambda(String textArg, boolean flag, String stateArg, Function0 thirdArg, Function2 fourthArg, int changedBits) {
        this.caseIndex = 6;
        this.textArg = textArg;
        this.flag = flag;
        this.stateArg = stateArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 4; fourthArg is listed before thirdArg here and is also passed before it
     * in the call, and because both are Function1, swapping them at a call site would swap the
     * callbacks without any error.
     */
    public ComposeContentLambda(FeedbackContactType stateArg, String textArg, boolean flag, Function1 fourthArg, Function1 thirdArg, int changedBits) {
        this.caseIndex = 4;
        this.stateArg = stateArg;
        this.textArg = textArg;
        this.flag = flag;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
    }

    /**
     * Generic constructor with the boolean second, matching the argument shape of cases 3, 5, 7
     * and the default; cases 3 and 5 need Function0 values in textArg, thirdArg and fourthArg, and
     * case 7 needs the plan UI states and the callback bundle.
     */
    public ComposeContentLambda(Object stateArg, boolean flag, Object textArg, Object thirdArg, Object fourthArg, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateArg = stateArg;
        this.flag = flag;
        this.textArg = textArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (caseIndex) {
            case 0:
            {
                AppNavigationState state = (AppNavigationState) stateArg;
                String text = (String) textArg;
                androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) thirdArg;
                Function1 callback = (Function1) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                // intValue() here has the same effect as the automatic unboxing used in the other
                // cases.
                int changed = ((Integer) changedValue).intValue();
                return MainAppEffectsKt.invokeAppNavigationTransitionEffect(state, text, navController, callback, flag, changedBits, composer, changed);
            }
            case 1:
            {
                PictureFile picture = (PictureFile) stateArg;
                String text = (String) textArg;
                kotlin.jvm.functions.Function3 thirdCallback = (kotlin.jvm.functions.Function3) thirdArg;
                Function0 fourthCallback = (Function0) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return ChooseYourPathPlayerScreenKt.optionCardUpdate(picture, text, thirdCallback, flag, fourthCallback, changedBits, composer, changed);
            }
            case 2:
            {
                ActivitySectionId section = (ActivitySectionId) stateArg;
                String text = (String) textArg;
                java.util.List items = (java.util.List) thirdArg;
                Function0 fourthCallback = (Function0) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return ActivitySectionComponentsKt.sectionBlockEntry(section, text, items, flag, fourthCallback, changedBits, composer, changed);
            }
            case 3:
            {
                // Here textArg holds the first Function0 callback, not text; the three callbacks
                // reach the helper in textArg, thirdArg, fourthArg order after state and flag.
                CloudSyncSessionViewModel.PullFromCloudState state = (CloudSyncSessionViewModel.PullFromCloudState) stateArg;
                Function0 firstCallback = (Function0) textArg;
                Function0 thirdCallback = (Function0) thirdArg;
                Function0 fourthCallback = (Function0) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return CloudRestoreDialogKt.pullFromCloudConfirmButtonPanel(state, flag, firstCallback, thirdCallback, fourthCallback, changedBits, composer, changed);
            }
            case 4:
            {
                FeedbackContactType contactType = (FeedbackContactType) stateArg;
                String text = (String) textArg;
                Function1 fourthCallback = (Function1) fourthArg;
                Function1 thirdCallback = (Function1) thirdArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return FeedbackContactEditorKt.feedbackContactFields(contactType, text, flag, fourthCallback, thirdCallback, changedBits, composer, changed);
            }
            case 5:
            {
                PersonalInsightUiState state = (PersonalInsightUiState) stateArg;
                Function0 firstCallback = (Function0) textArg;
                Function0 thirdCallback = (Function0) thirdArg;
                Function0 fourthCallback = (Function0) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return PersonalInsightCardKt.recomposePersonalInsightCard(state, flag, firstCallback, thirdCallback, fourthCallback, changedBits, composer, changed);
            }
            case 6:
            {
                String text = (String) textArg;
                // In this case stateArg holds the second String, because the case-6 constructor
                // stores its third parameter there.
                String secondText = (String) stateArg;
                Function0 thirdCallback = (Function0) thirdArg;
                Function2 fourthCallback = (Function2) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return ProactivePlanControlsKt.recomposePlanControls(text, flag, secondText, thirdCallback, fourthCallback, changedBits, composer, changed);
            }
            case 7:
            {
                // Here each of the four Object fields carries a distinct plan type: the snapshot,
                // the creation state, the management state and the callback bundle.
                ProactiveProtectionSnapshot snapshot = (ProactiveProtectionSnapshot) stateArg;
                ProactivePlanCreationUiState creationState = (ProactivePlanCreationUiState) textArg;
                ProactivePlanManagementUiState managementState = (ProactivePlanManagementUiState) thirdArg;
                ProactivePlanSectionCallbacks callbacks = (ProactivePlanSectionCallbacks) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return ProactiveProtectionSectionKt.renderProtectionSnapshot(snapshot, flag, creationState, managementState, callbacks, changedBits, composer, changed);
            }
            default:
            {
                // Reached for caseIndex 8 and for every other value outside 0 to 7; textArg
                // carries the LoginMethodsViewModel here.
                LoginMethodsState state = (LoginMethodsState) stateArg;
                LoginMethodsViewModel viewModel = (LoginMethodsViewModel) textArg;
                Function0 thirdCallback = (Function0) thirdArg;
                Function1 fourthCallback = (Function1) fourthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                int changed = (Integer) changedValue;
                return LoginMethodsScreenKt.renderBindingActions(state, flag, viewModel, thirdCallback, fourthCallback, changedBits, composer, changed);
            }
        }
    }
}
