/*
 * Bundles captured arguments for nine screen-level composables behind one Kotlin two-argument
 * function type, choosing the target by variant at invoke time. Seven constructors fill five
 * shared untyped slots (subject, second, third, fourth, fifth) plus flag and changed. Five of them
 * fix variant themselves, and two take it from the caller because their slot layout fits more than
 * one target. invoke casts each slot back to the type its branch expects, adds the Composer and
 * int supplied per call, and returns the target's result. Each constructor's slot layout must
 * agree with the branch its variant selects.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyQuestionId;
import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft;
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionMode;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan;
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.RelapseRecoveryActionScreenKt;
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionInvitationCardsKt;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationOperationState;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDay;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.ProactivePlanCreationUiState;

import kotlin.jvm.functions.Function3;

import java.time.LocalDate;
import java.util.List;

public final class ScreenRouteLambda implements kotlin.jvm.functions.Function2 {
    // Selects which screen function this lambda forwards to.
    public final int variant;
    /**
     * Slot types depend on variant. For example, subject is an AuthState for 0, a Function0 for 1,
     * a LocalDate for 2 and a FeedbackSummary for 3. It is a ProfileAnnualSurveyQuestionId for 4,
     * a ProactiveReminderPlan for 5 and 6, a ProactiveRiskWindow for 7 and a Function1 for 8.
     */
    public final Object subject;
    public final Object second;
    public final Object third;
    /**
     * A boolean passed to every target at a position that differs per target; for example, it is
     * second for relapseRecoveryActionBody and sixth for checkinRecordDetailContent.
     */
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    /**
     * A single captured int handed to each target just before the Composer, distinct from the int
     * passed into invoke.
     */
    public final int changed;

    public ScreenRouteLambda(ProfileAnnualSurveyQuestionId questionId, String text, List items, boolean flag,
            kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, int changed) {
        // Fixes variant 4. The slot order matches case 4, with the two Function1 callbacks in
        // fourth and fifth.
        variant = 4;
        this.subject = questionId;
        this.second = text;
        this.third = items;
        this.flag = flag;
        this.fourth = firstCallback;
        this.fifth = secondCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Branches 0 to 7 each match one variant. default covers 8, which only the
        // widget-management constructor sets, and any other number passed to the two constructors
        // that take variant as an argument.
        switch (variant) {
            case 0:
                {
                    AuthState authState = (AuthState) this.subject;
                    String text = (String) this.second;
                    // Case 0 reads fourth before third because its constructor stores
                    // navigationState in fourth and otherText in third. Both orderings must stay
                    // in step.
                    AppNavigationState navigationState = (AppNavigationState) this.fourth;
                    String otherText = (String) this.third;
                    CloudSyncSessionViewModel cloudSyncSessionViewModel = (CloudSyncSessionViewModel) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    // Unboxing changedValue throws NullPointerException if the caller passes null,
                    // and a slot whose runtime type differs from its cast throws
                    // ClassCastException.
                    int intValue = (Integer) changedValue;
                    return MainAppKt.createStartupCoordinator(authState, text, navigationState, otherText, flag,
                            cloudSyncSessionViewModel, changed, composer, intValue);
                }
            case 1:
                {
                    String text = (String) this.second;
                    String otherText = (String) this.third;
                    // In case 1 the three actions live in subject, fourth and fifth, while the two
                    // strings occupy second and third.
                    kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.subject;
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.fourth;
                    kotlin.jvm.functions.Function0 thirdAction = (kotlin.jvm.functions.Function0) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return RelapseRecoveryActionScreenKt.relapseRecoveryActionBody(text, flag, otherText, firstAction,
                            secondAction, thirdAction, changed, composer, intValue);
                }
            case 2:
                {
                    // Cases 2 and 3 share the layout of the generic Object constructor: four
                    // leading values in subject to fourth and a Function0 in fifth.
                    LocalDate date = (LocalDate) this.subject;
                    CheckinRecordDay recordDay = (CheckinRecordDay) this.second;
                    LocalDate otherDate = (LocalDate) this.third;
                    kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.fourth;
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return CheckinRecordDetailScreenKt.checkinRecordDetailContent(date, recordDay, otherDate,
                            firstAction, secondAction, flag, changed, composer, intValue);
                }
            case 3:
                {
                    FeedbackRepository.FeedbackSummary summary = (FeedbackRepository.FeedbackSummary) this.subject;
                    String text = (String) this.second;
                    FeedbackConversationOperationState operationState = (FeedbackConversationOperationState) this.third;
                    FeedbackConversationCallbacks callbacks = (FeedbackConversationCallbacks) this.fourth;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return FeedbackConversationScreenKt.feedbackConversationContent(summary, text, operationState,
                            callbacks, action, flag, changed, composer, intValue);
                }
            case 4:
                {
                    ProfileAnnualSurveyQuestionId questionId = (ProfileAnnualSurveyQuestionId) this.subject;
                    String text = (String) this.second;
                    List items = (List) this.third;
                    kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.fourth;
                    kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return ProfileAnnualSurveyEditorKt.annualSurveyQuestionEditor(questionId, text, items, flag,
                            firstCallback, secondCallback, changed, composer, intValue);
                }
            case 5:
                {
                    ProactiveReminderPlan plan = (ProactiveReminderPlan) this.subject;
                    ProactiveRiskWindow riskWindow = (ProactiveRiskWindow) this.second;
                    ProactivePlanRevisionMode revisionMode = (ProactivePlanRevisionMode) this.third;
                    // Cases 5 and 6 read the same slots and differ only in the type cast from
                    // fourth: ProactivePlanCreationUiState here and ProactivePlanDraft in case 6.
                    ProactivePlanCreationUiState creationUiState = (ProactivePlanCreationUiState) this.fourth;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return ProactivePlanEditorKt.proactivePlanCreationEditor(plan, riskWindow, revisionMode,
                            creationUiState, flag, content, changed, composer, intValue);
                }
            case 6:
                {
                    ProactiveReminderPlan plan = (ProactiveReminderPlan) this.subject;
                    ProactiveRiskWindow riskWindow = (ProactiveRiskWindow) this.second;
                    ProactivePlanRevisionMode revisionMode = (ProactivePlanRevisionMode) this.third;
                    ProactivePlanDraft draft = (ProactivePlanDraft) this.fourth;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return ProactivePlanEditorKt.proactivePlanDraftEditor(plan, riskWindow, revisionMode, draft, flag,
                            content, changed, composer, intValue);
                }
            case 7:
                {
                    ProactiveRiskWindow riskWindow = (ProactiveRiskWindow) this.subject;
                    kotlin.jvm.functions.Function2 firstContent = (kotlin.jvm.functions.Function2) this.second;
                    ProactivePlanCreationUiState creationUiState = (ProactivePlanCreationUiState) this.third;
                    kotlin.jvm.functions.Function2 secondContent = (kotlin.jvm.functions.Function2) this.fourth;
                    // This is the only Function3 slot among the branches. Both content functions
                    // beside it are Function2, so swapping second and fourth in the constructor
                    // would not fail a cast.
                    Function3 thirdContent = (Function3) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return ProactiveProtectionInvitationCardsKt.proactiveProtectionInvitationCard(riskWindow, flag,
                            firstContent, creationUiState, secondContent, thirdContent, changed, composer, intValue);
                }
            default:
                {
                    String text = (String) this.second;
                    String otherText = (String) this.third;
                    // Case 8 keeps its Function1 in subject and its third string in fifth, as
                    // stored by the widget-management constructor.
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.subject;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.fourth;
                    String extraText = (String) this.fifth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int intValue = (Integer) changedValue;
                    return WidgetManagementScreenKt.widgetManagementEntry(text, otherText, flag, callback, action,
                            extraText, changed, composer, intValue);
                }
        }
    }

    /**
     * Takes variant from the caller and stores state as Object. The same layout therefore serves
     * case 5 with a ProactivePlanCreationUiState and case 6 with a ProactivePlanDraft. Passing 5
     * with a draft, 6 with a creation state, or any variant other than 5 and 6 makes invoke cast
     * some slot to a type it does not hold, which throws ClassCastException.
     */
    public ScreenRouteLambda(ProactiveReminderPlan plan, ProactiveRiskWindow window, ProactivePlanRevisionMode mode,
            Object state, boolean flag, kotlin.jvm.functions.Function2 content, int changed, int variant) {
        this.variant = variant;
        subject = plan;
        second = window;
        third = mode;
        fourth = state;
        this.flag = flag;
        fifth = content;
        this.changed = changed;
    }

    /**
     * Fixes variant 7 and stores the risk window in subject and the Function3 in fifth, the slots
     * case 7 reads.
     */
    public ScreenRouteLambda(ProactiveRiskWindow riskWindow, boolean flag, kotlin.jvm.functions.Function2 firstContent,
            ProactivePlanCreationUiState creationUiState, kotlin.jvm.functions.Function2 secondContent, Function3 thirdContent, int changed) {
        variant = 7;
        this.subject = riskWindow;
        this.flag = flag;
        this.second = firstContent;
        this.third = creationUiState;
        this.fourth = secondContent;
        this.fifth = thirdContent;
        this.changed = changed;
    }

    public ScreenRouteLambda(AuthState authState, String text, AppNavigationState navigationState, String otherText,
            boolean flag, CloudSyncSessionViewModel cloudSyncSessionViewModel, int changed) {
        // Fixes variant 0 and puts navigationState in fourth and otherText in third, the order in
        // which case 0 reads them back.
        variant = 0;
        this.subject = authState;
        this.second = text;
        this.fourth = navigationState;
        this.third = otherText;
        this.flag = flag;
        this.fifth = cloudSyncSessionViewModel;
        this.changed = changed;
    }

    /**
     * Takes variant from the caller. The layout, with the Function0 in fifth, fits case 2
     * (LocalDate, CheckinRecordDay, LocalDate, Function0) and case 3 (FeedbackSummary, String,
     * FeedbackConversationOperationState, FeedbackConversationCallbacks). For case 2, fourthValue
     * must itself be a Function0, since that branch casts fourth to Function0.
     */
    public ScreenRouteLambda(Object first, Object secondValue, Object thirdValue, Object fourthValue,
            kotlin.jvm.functions.Function0 action, boolean flag, int changed, int variant) {
        this.variant = variant;
        subject = first;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
        fifth = action;
        this.flag = flag;
        this.changed = changed;
    }

    public ScreenRouteLambda(String text, String otherText, boolean flag, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action,
            String extraText, int changed) {
        // Fixes variant 8, which no case label names, so invoke reaches widgetManagementEntry
        // through default.
        variant = 8;
        this.second = text;
        this.third = otherText;
        this.flag = flag;
        this.subject = callback;
        this.fourth = action;
        this.fifth = extraText;
        this.changed = changed;
    }

    public ScreenRouteLambda(String text, boolean flag, String otherText, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction,
            kotlin.jvm.functions.Function0 thirdAction, int changed) {
        // Fixes variant 1. firstAction goes into subject, so all three actions sit outside second
        // and third, which hold the strings.
        variant = 1;
        this.second = text;
        this.flag = flag;
        this.third = otherText;
        this.subject = firstAction;
        this.fourth = secondAction;
        this.fifth = thirdAction;
        this.changed = changed;
    }
}
