package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeAchievementImageSaveActionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeHeaderSectionKt;
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenActions;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupInfoScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreenKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2RelayDetailScreenKt;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeEvidenceCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalFlowCallbacks;

import kotlin.jvm.functions.Function0;

// Shared lambda class for capture-free lambdas; caseIndex selects the target function.
public final class ComposableFactoryFunction implements Function0 {
    public final int caseIndex;

    /**
     * The index is positional: each number is bound to the call site that passes it. Reordering or
     * inserting cases changes what those call sites receive.
     */
    public ComposableFactoryFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Each case returns whatever its factory returns. Whether that result is fresh or shared
        // is decided by the factory, not by this switch.
        switch (caseIndex) {
            case 0:
                return OfficialQqGroupScreenKt.unitResult();
            case 1:
                return RelapseProbabilityPredictionScreenKt.noOp();
            case 2:
                return HomeAchievementImageKt.doNothing();
            case 3:
                return HomeAchievementImageSaveActionKt.newSavingFlagState();
            case 4:
                return HomeAchievementImageSaveActionKt.newSelectedUrlState();
            case 5:
                return HomeAchievementImageSaveActionKt.newArtworkDaysState();
            case 6:
                return HomeCardsSectionKt.emptyClick();
            case 7:
                return HomeCardsSectionKt.emptyDismiss();
            case 8:
                return HomeDailyCheckinCardKt.noOpAction();
            case 9:
                return HomeHeaderSectionKt.doNothing();
            case 10:
                return HomeHeaderSectionKt.doNothingFallback();
            case 11:
                return HomeStatusSectionKt.primaryStatusProvider();
            case 12:
                return HomeStatusSectionKt.secondaryStatusProvider();
            case 13:
                return Im2AnnouncementScreenKt.emptyScreenLambda();
            case 14:
                return Im2ConversationScreenActions.noOpUnitAction();
            case 15:
                return Im2ConversationScreenActions.noOpAction();
            case 16:
                return Im2GroupInfoScreenKt.noOp();
            case 17:
                return Im2GroupMembersScreenKt.noOpAction();
            case 18:
                return Im2GroupMembersScreenKt.emptyAction();
            case 19:
                return Im2RelayDetailScreenKt.emptyRelayDetailAction();
            case 20:
                return MutualAidScreenKt.emptyAction();
            case 21:
                return LongTermChangeEvidenceCallbacks.ignoreVoidAction();
            case 22:
                return LongTermGoalCreateFlowKt.noOpAction();
            case 23:
                return LongTermGoalFlowCallbacks.emptyBeginAdjustment();
            case 24:
                return LongTermGoalFlowCallbacks.emptyRetry();
            case 25:
                return LongTermGoalFlowCallbacks.emptyNext();
            case 26:
                return LongTermGoalFlowCallbacks.emptyPrevious();
            case 27:
                return LongTermGoalFlowCallbacks.emptyConfirmAdjustment();
            case 28:
                return LongTermGoalFlowCallbacks.emptyPrivacyConfirmed();
            // Covers 29 and any value outside 0–28. An invalid index returns the cancel-adjustment
            // result instead of throwing, so a wrong number goes unnoticed here.
            default:
                return LongTermGoalFlowCallbacks.emptyCancelAdjustment();
        }
    }
}
