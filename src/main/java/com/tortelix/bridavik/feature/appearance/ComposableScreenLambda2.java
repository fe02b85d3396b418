/*
 * Holds the arguments of one of ten screen or dialog calls and replays them through invoke(Object,
 * Object). dispatchKind picks the target. Six constructors fix it at 1, 2, 3, 5, 6 or 7. Two
 * constructors take the kind as a parameter; their argument shapes fit kinds 0 and the default
 * branch, and kinds 4 and 8. Every constructor fills the same five Object slots, one flag and two
 * ints, but in different orders, and invoke casts each slot back by kind before forwarding it with
 * its own two arguments.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.core.preferences.api.AppThemeMode;
import com.tortelix.bridavik.data.forum.model.AppealStatus;
import com.tortelix.bridavik.repository.FeedbackConversationState;
import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinQuestionnaireDraft;
import com.tortelix.bridavik.ui.components.AgreementDialogKt;
import com.tortelix.bridavik.ui.components.DeleteConfirmDialogKt;
import com.tortelix.bridavik.ui.components.SessionGuardKt;
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.RelapseCheckinReviewKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.features.forum.composables.ReviewProblemCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationOperationState;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;

import j2.s_2;

import java.util.List;
import java.util.Map;

import x1.l_2;

public final class ComposableScreenLambda2 implements fe.e_2 {
    /**
     * Set once per instance. A value given to the two parameterized constructors is not checked: 0
     * to 8 each pick a case, and any other value, negatives included, falls to the default branch.
     */
    public final int dispatchKind;
    /**
     * The five slots have no fixed meaning. For example, kind 5 puts the modifier in thirdArg,
     * kind 6 in firstArg and kind 2 in fifthArg. If a constructor changes what it stores where,
     * the matching case in invoke must change too, or its cast fails with ClassCastException when
     * the object is invoked.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final boolean flag;
    /**
     * Both ints are forwarded unchanged in every branch, as the last two values before invoke's
     * own arguments.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableScreenLambda2(AuthViewModel firstArgAuthViewModel, s_2 secondArgModifier, String thirdArgCallerRoute, fe.a_2 fourthArgOnOpenWelcome, boolean flag, fe.f_2 fifthArgContent, int changedFlags, int changedFlags2) {
        this.dispatchKind = 3;
        this.firstArg = firstArgAuthViewModel;
        this.secondArg = secondArgModifier;
        this.thirdArg = thirdArgCallerRoute;
        this.fourthArg = fourthArgOnOpenWelcome;
        this.flag = flag;
        this.fifthArg = fifthArgContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 5 stores the entry id as a boxed Long in firstArg and the modifier in thirdArg; both
     * view models go into the fourth and fifth slots.
     */
    public ComposableScreenLambda2(s_2 thirdArgModifier, Long firstArgEntryId, boolean flag, fe.a_2 secondArgOnNavigateBack, DiaryViewModel fourthArgDiaryViewModel, UserDataViewModel fifthArgUserDataViewModel, int changedFlags, int changedFlags2) {
        this.dispatchKind = 5;
        this.thirdArg = thirdArgModifier;
        this.firstArg = firstArgEntryId;
        this.flag = flag;
        this.secondArg = secondArgOnNavigateBack;
        this.fourthArg = fourthArgDiaryViewModel;
        this.fifthArg = fifthArgUserDataViewModel;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public ComposableScreenLambda2(s_2 firstArgModifier, String thirdArgContent, boolean flag, fe.a_2 secondArgOnSaveClick, fe.c_2 fifthArgOnContentChange, fe.a_2 fourthArgOnNavigateBack, int changedFlags, int changedFlags2) {
        this.dispatchKind = 6;
        this.firstArg = firstArgModifier;
        this.thirdArg = thirdArgContent;
        this.flag = flag;
        this.secondArg = secondArgOnSaveClick;
        this.fifthArg = fifthArgOnContentChange;
        this.fourthArg = fourthArgOnNavigateBack;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public ComposableScreenLambda2(String thirdArgCurrentRoute, FeedbackConversationState secondArgConversationState, String firstArgInputText, FeedbackConversationOperationState fourthArgOperationState, FeedbackConversationCallbacks fifthArgCallbacks, boolean flag, int changedFlags, int changedFlags2) {
        this.dispatchKind = 7;
        this.thirdArg = thirdArgCurrentRoute;
        this.secondArg = secondArgConversationState;
        this.firstArg = firstArgInputText;
        this.fourthArg = fourthArgOperationState;
        this.fifthArg = fifthArgCallbacks;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 2: onResume (secondArg) is passed as firstAction, onViewHome (fourthArg) as
     * secondAction, title (thirdArg) as title, and manageDeviceLabel (firstArg) as message to
     * invokeDeleteConfirmDialogContent.
     */
    public ComposableScreenLambda2(fe.a_2 secondArgOnResume, fe.a_2 fourthArgOnViewHome, boolean flag, String thirdArgTitle, String firstArgManageDeviceLabel, s_2 fifthArgModifier, int changedFlags, int changedFlags2) {
        this.dispatchKind = 2;
        this.secondArg = secondArgOnResume;
        this.fourthArg = fourthArgOnViewHome;
        this.flag = flag;
        this.thirdArg = thirdArgTitle;
        this.firstArg = firstArgManageDeviceLabel;
        this.fifthArg = fifthArgModifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public ComposableScreenLambda2(boolean flag, fe.a_2 thirdArgOnDismiss, fe.a_2 firstArgOnViewUserAgreement, fe.a_2 secondArgOnViewPrivacyPolicy, fe.a_2 fourthArgOnConfirm, s_2 fifthArgModifier, int changedFlags, int changedFlags2) {
        this.dispatchKind = 1;
        this.flag = flag;
        this.thirdArg = thirdArgOnDismiss;
        this.firstArg = firstArgOnViewUserAgreement;
        this.secondArg = secondArgOnViewPrivacyPolicy;
        this.fourthArg = fourthArgOnConfirm;
        this.fifthArg = fifthArgModifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The caller chooses the kind. For kind 0 the slots hold label, description, themeMode,
     * currentThemeMode and the selection callback. For the default branch they hold three Strings,
     * an AppealStatus in the Enum slot and a modifier in fifthArg. A kind whose casts do not match
     * these values fails only when invoke runs.
     */
    public ComposableScreenLambda2(String thirdArgEmptyState, String firstArgReviewed, Object secondArgSingle, Enum fourthArgProblem, Object fifthArgCallbacks, boolean flag, int changedFlags, int changedFlags2, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.thirdArg = thirdArgEmptyState;
        this.firstArg = firstArgReviewed;
        this.secondArg = secondArgSingle;
        this.fourthArg = fourthArgProblem;
        this.fifthArg = fifthArgCallbacks;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The caller chooses the kind. Kind 4 expects a CustomCheckinQuestionnaireDraft, a Map and a
     * List as the first three values. Kind 8 expects a String and two HomeActivityDisplayMode
     * values. Both kinds read the callback from fifthArg and the modifier from fourthArg.
     */
    public ComposableScreenLambda2(Object thirdArgTitle, Object firstArgLabel, Object secondArgPlaceholders, fe.c_2 fifthArgOnSelectToken, s_2 fourthArgModifier, boolean flag, int changedFlags, int changedFlags2, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.thirdArg = thirdArgTitle;
        this.firstArg = firstArgLabel;
        this.secondArg = secondArgPlaceholders;
        this.fifthArg = fifthArgOnSelectToken;
        this.fourthArg = fourthArgModifier;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Every branch casts o to l_2 and unboxes o2 as an Integer, so a null o2 throws
        // NullPointerException and a wrong type throws ClassCastException. The target's result is
        // returned as is.
        switch (this.dispatchKind) {
            case 0:
                String label = (String) this.thirdArg;
                String description = (String) this.firstArg;
                AppThemeMode themeMode = (AppThemeMode) this.secondArg;
                AppThemeMode currentThemeMode = (AppThemeMode) this.fourthArg;
                fe.c_2 onThemeModeSelected = (fe.c_2) this.fifthArg;
                return AppearanceRouteKt.invokeAppearanceRouteScreen(label, description, themeMode, currentThemeMode, onThemeModeSelected, this.flag, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 1:
                fe.a_2 onDismiss = (fe.a_2) this.thirdArg;
                fe.a_2 onViewUserAgreement = (fe.a_2) this.firstArg;
                fe.a_2 onViewPrivacyPolicy = (fe.a_2) this.secondArg;
                fe.a_2 onConfirm = (fe.a_2) this.fourthArg;
                s_2 dialogModifier = (s_2) this.fifthArg;
                return AgreementDialogKt.invokeAgreementDialog(this.flag, onDismiss, onViewUserAgreement, onViewPrivacyPolicy, onConfirm, dialogModifier, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 2:
                fe.a_2 firstAction = (fe.a_2) this.secondArg;
                fe.a_2 secondAction = (fe.a_2) this.fourthArg;
                String title = (String) this.thirdArg;
                String message = (String) this.firstArg;
                s_2 confirmModifier = (s_2) this.fifthArg;
                return DeleteConfirmDialogKt.invokeDeleteConfirmDialogContent(firstAction, secondAction, this.flag, title, message, confirmModifier, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 3:
                AuthViewModel authViewModel = (AuthViewModel) this.firstArg;
                s_2 guardModifier = (s_2) this.secondArg;
                String callerRoute = (String) this.thirdArg;
                fe.a_2 onOpenWelcome = (fe.a_2) this.fourthArg;
                // The kind-3 constructor is the one that types fifthArg as fe.f_2, which this
                // branch casts it back to.
                return SessionGuardKt.guardedButtonWrapper(authViewModel, guardModifier, callerRoute, onOpenWelcome, this.flag, (fe.f_2) this.fifthArg, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 4:
                CustomCheckinQuestionnaireDraft customCheckinQuestionnaireDraft = (CustomCheckinQuestionnaireDraft) this.thirdArg;
                // The Map and List are raw types, so their element types are not checked here.
                Map map = (java.util.Map) this.firstArg;
                List list = (List) this.secondArg;
                fe.c_2 onReviewAction = (fe.c_2) this.fifthArg;
                s_2 reviewModifier = (s_2) this.fourthArg;
                return RelapseCheckinReviewKt.relapseCheckinReviewRestart(customCheckinQuestionnaireDraft, map, list, onReviewAction, reviewModifier, this.flag, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 5:
                s_2 editModifier = (s_2) this.thirdArg;
                Long entryId = (Long) this.firstArg;
                return DiaryEditScreenKt.invokeDiaryEditContent(editModifier, entryId, this.flag, (fe.a_2) this.secondArg, (DiaryViewModel) this.fourthArg, (UserDataViewModel) this.fifthArg, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 6:
                s_2 cardsModifier = (s_2) this.firstArg;
                String content = (String) this.thirdArg;
                fe.a_2 onSaveClick = (fe.a_2) this.secondArg;
                fe.c_2 onContentChange = (fe.c_2) this.fifthArg;
                return HomeCardsSectionKt.renderHomeCardsSection(cardsModifier, content, this.flag, onSaveClick, onContentChange, (fe.a_2) this.fourthArg, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 7:
                String currentRoute = (String) this.thirdArg;
                FeedbackConversationState feedbackConversationState = (FeedbackConversationState) this.secondArg;
                return FeedbackConversationScreenKt.renderConversationContentEntry(currentRoute, feedbackConversationState, (String) this.firstArg, (FeedbackConversationOperationState) this.fourthArg, (FeedbackConversationCallbacks) this.fifthArg, this.flag, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            case 8:
                String chipTitle = (String) this.thirdArg;
                HomeActivityDisplayMode displayMode = (HomeActivityDisplayMode) this.firstArg;
                HomeActivityDisplayMode selectedDisplayMode = (HomeActivityDisplayMode) this.secondArg;
                return HomeContentManagementScreenKt.renderDisplayModeChip(chipTitle, displayMode, selectedDisplayMode, (fe.c_2) this.fifthArg, (s_2) this.fourthArg, this.flag, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
            // Any kind outside 0 to 8 lands here. secondArg is cast to String although the
            // matching constructor types it as Object, so a non-String value in that slot throws
            // ClassCastException.
            default:
                return ReviewProblemCardKt.rebuildReviewProblemCard((String) this.thirdArg, (String) this.firstArg, (String) this.secondArg, (AppealStatus) this.fourthArg, (s_2) this.fifthArg, this.flag, this.changedFlags, this.changedFlags2, (l_2) o, ((Integer) o2).intValue());
        }
    }
}
