/*
 * Gives thirty zero-argument targets one shared callback type, chosen by an index fixed at
 * construction, so each can be passed wherever a Function0 is wanted. The index groups targets by
 * file: 0 is the personal map section, 1 to 7 the plan editor, 8 the invitation cards and 9 to 13
 * the protection section. Indices 14 to 17 and 19 to 24 go to two callback holders, and the rest
 * go to the progress experience, scaffold and screen files. The instance holds nothing but the
 * index.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

/** Shared no-argument callback; branchIndex selects the target function. */
public final class RecoveryContentSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 28 each hit one case; any other value, negative or 29 and up, runs the default
     * target.
     */
    public final int branchIndex;

    public RecoveryContentSupplier(int branchIndex) {
        this.branchIndex = branchIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.branchIndex) {
            // The order is not alphabetical: 14 reaches unitNoArgD while 15 to 17 reach A to C.
            // Since every branch takes no argument, a changed index silently picks another target.
            case 0:
                return PersonalMapSectionKt.rememberSelectedCategory();
            case 1:
                return ProactivePlanEditorKt.rememberRevisionFlag();
            case 2:
                return ProactivePlanEditorKt.emptyRevisionAction();
            case 3:
                return ProactivePlanEditorKt.emptyPlanAction();
            case 4:
                return ProactivePlanEditorKt.rememberCreationStep();
            case 5:
                return ProactivePlanEditorKt.rememberCreationWeekdays();
            case 6:
                return ProactivePlanEditorKt.rememberCreationActionKey();
            case 7:
                return ProactivePlanEditorKt.rememberConsentFlag();
            case 8:
                return ProactiveProtectionInvitationCardsKt.rememberDetailsExpanded();
            // Indices 9 to 13 reach five protection-section state creators in an order unlike
            // their names; for example, 13 creates the first dialog state and 9 the second.
            case 9:
                return ProactiveProtectionSectionKt.createSecondDialogState();
            case 10:
                return ProactiveProtectionSectionKt.createPlanModeState();
            case 11:
                return ProactiveProtectionSectionKt.createThirdDialogState();
            case 12:
                return ProactiveProtectionSectionKt.createRenewDialogState();
            case 13:
                return ProactiveProtectionSectionKt.createFirstDialogState();
            case 14:
                return RecoveryContentCallbacks.unitNoArgD();
            case 15:
                return RecoveryContentCallbacks.unitNoArgA();
            case 16:
                return RecoveryContentCallbacks.unitNoArgB();
            case 17:
                return RecoveryContentCallbacks.unitNoArgC();
            case 18:
                return RecoveryProgressPersonalizedExperienceKt.defaultExperienceAction();
            case 19:
                return RecoveryProgressScaffoldCallbacks.noOpVoidPrompt();
            case 20:
                return RecoveryProgressScaffoldCallbacks.noOpVoidNotice();
            case 21:
                return RecoveryProgressScaffoldCallbacks.noOpNoArgSignal();
            case 22:
                return RecoveryProgressScaffoldCallbacks.noOpVoidTick();
            case 23:
                return RecoveryProgressScaffoldCallbacks.noOpVoidEvent();
            case 24:
                return RecoveryProgressScaffoldCallbacks.noOpVoidAction();
            case 25:
                return RecoveryProgressScaffoldKt.createResumeFlag();
            case 26:
                return RecoveryProgressScaffoldKt.noOpDismiss();
            case 27:
                return RecoveryProgressScaffoldKt.noOpAction();
            case 28:
                return RecoveryProgressScreenKt.emptyRecoveryContentAction();
            // Reached by 29 and by any index outside 0 to 28.
            default:
                return RecoveryProgressScreenKt.emptyLongTermReviewAction();
        }
    }
}
