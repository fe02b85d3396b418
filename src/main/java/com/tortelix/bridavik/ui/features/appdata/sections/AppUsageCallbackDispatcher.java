/*
 * Packs thirty unrelated one-argument callbacks behind a single class, selected by the index given
 * at construction. Index 0 turns an AppUsageData into its package key. Indices 1 to 13 pass an
 * Integer to the numbered content item renderers. Indices 14 to 28 forward onboarding facts or
 * n0_2, d0_2 and i_2 values to navigation setup functions. Any other index passes an Integer to
 * the password animation delay.
 */
package com.tortelix.bridavik.ui.features.appdata.sections;

import com.tortelix.bridavik.analytics.activation.OnboardingNavigationFact;
import com.tortelix.bridavik.ui.features.auth.components.ContentItemRendererKt;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingFlowCoordinator;
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingNavigationModule;
import com.tortelix.bridavik.ui.features.auth.screens.register.AccountRegisterFieldsKt;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;

import l8.d0_2;
import l8.i_2;
import l8.n0_2;

public final class AppUsageCallbackDispatcher implements kotlin.jvm.functions.Function1 {
    /**
     * Decides both which function runs and which type the argument is cast to, so callers must
     * pair the index with a matching argument type.
     */
    public final int $$methodIdx;

    public AppUsageCallbackDispatcher(int methodIdx) {
        this.$$methodIdx = methodIdx;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.$$methodIdx) {
            case 0:
                return AppUsageSectionKt.packageKeyOf((AppDataViewModel.AppUsageData) arg);
            case 1:
                // Cases 1 to 13 share the Integer argument type and differ only in the renderer
                // called, one per index.
                return ContentItemRendererKt.renderContentItem1((Integer) arg);
            case 2:
                return ContentItemRendererKt.renderContentItem2((Integer) arg);
            case 3:
                return ContentItemRendererKt.renderContentItem3((Integer) arg);
            case 4:
                return ContentItemRendererKt.renderContentItem4((Integer) arg);
            case 5:
                return ContentItemRendererKt.renderContentItem5((Integer) arg);
            case 6:
                return ContentItemRendererKt.renderContentItem6((Integer) arg);
            case 7:
                return ContentItemRendererKt.renderContentItem7((Integer) arg);
            case 8:
                return ContentItemRendererKt.renderContentItem8((Integer) arg);
            case 9:
                return ContentItemRendererKt.renderContentItem9((Integer) arg);
            case 10:
                return ContentItemRendererKt.renderContentItem10((Integer) arg);
            case 11:
                return ContentItemRendererKt.renderContentItem11((Integer) arg);
            case 12:
                return ContentItemRendererKt.renderContentItem12((Integer) arg);
            case 13:
                return ContentItemRendererKt.renderContentItem13((Integer) arg);
            case 14:
                // Cases 14 to 17 go to OnboardingFlowCoordinator. The first takes an
                // OnboardingNavigationFact, and the next three each take an n0_2.
                return OnboardingFlowCoordinator.ignoreFact((OnboardingNavigationFact) arg);
            case 15:
                return OnboardingFlowCoordinator.configurePopUpToInclusive((n0_2) arg);
            case 16:
                return OnboardingFlowCoordinator.configurePopUpToStep((n0_2) arg);
            case 17:
                return OnboardingFlowCoordinator.configurePopUpToRoot((n0_2) arg);
            case 18:
                // Cases 18 to 28 go to OnboardingNavigationModule. Cases 18 and 28 take a d0_2,
                // while 19 to 27 each take an i_2.
                return OnboardingNavigationModule.configureInclusivePopUpToAppIntro((d0_2) arg);
            case 19:
                return OnboardingNavigationModule.configureDiaryArgument((i_2) arg);
            case 20:
                return OnboardingNavigationModule.configureDependencyArgument((i_2) arg);
            case 21:
                return OnboardingNavigationModule.configureSymptomsRecoveryArgument((i_2) arg);
            case 22:
                return OnboardingNavigationModule.configureCommitmentArgument((i_2) arg);
            case 23:
                return OnboardingNavigationModule.configureAppIntroEntryArgument((i_2) arg);
            case 24:
                return OnboardingNavigationModule.configureNotificationArgument((i_2) arg);
            case 25:
                return OnboardingNavigationModule.configurePlanSuccessArgument((i_2) arg);
            case 26:
                return OnboardingNavigationModule.configureSupportUsArgument((i_2) arg);
            case 27:
                return OnboardingNavigationModule.configureStartFromQuestionArgument((i_2) arg);
            case 28:
                return OnboardingNavigationModule.configureInclusivePopUpTo((d0_2) arg);
            // Reached for 29 and for every index outside 0 to 28, including negatives, so an
            // out-of-range index still calls this method as long as the Integer cast succeeds.
            default:
                return AccountRegisterFieldsKt.passwordAnimationDelay((Integer) arg);
        }
    }
}
