/*
 * Holds only an id and maps one argument through one of thirty static helpers spread over several
 * screen files. Most cases take an Integer and pass it on still boxed, so a null reaches the
 * helper without being unboxed here. Ids 0, 1 and 6 take a d0_2, ids 12 and 13 take a g_2, and id
 * 17 takes an OnboardingAssessmentResult. An id paired with the wrong argument type fails with
 * ClassCastException at the cast.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.analytics.activation.OnboardingAssessmentResult;
import kotlin.jvm.functions.Function1;
import l8.d0_2;
import oe.g_2;

public final class ScreenIntegerRouter implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;

    /**
     * Because invoke reads nothing but this id and its argument, the result depends only on those
     * two and on the helper selected.
     */
    public ScreenIntegerRouter(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Integer cases are 2 to 5, 7 to 11, 14 to 16, 18 to 28 and the default; each casts
        // without unboxing.
        switch (this.id) {
            case 0:
                return AccountRegisterScreenKt$AccountRegisterScreen$7$1$15$1$1$1$1.setFlagTrue((d0_2) obj);
            case 1:
                return RegisterWaitingScreenKt$RegisterWaitingScreen$3$1.applyNavOptions((d0_2) obj);
            case 2:
                return AccountLoginScreenKt.getTransitionDelay((Integer) obj);
            case 3:
                return AccountLoginScreenKt.getLabelDelay((Integer) obj);
            case 4:
                return AccountLoginScreenKt.getFieldSpacing((Integer) obj);
            case 5:
                return AccountLoginScreenKt.getDefaultDuration((Integer) obj);
            case 6:
                return AccountLoginScreenKt.applyPopUpToInclusive((d0_2) obj);
            case 7:
                return AccountRegisterScreenKt.initialOffset((Integer) obj);
            case 8:
                return AccountRegisterScreenKt.targetOffset((Integer) obj);
            case 9:
                return AddictionStatsScreenKt.fadeOffsetNegative((Integer) obj);
            case 10:
                return AddictionStatsScreenKt.slideOffsetNegative((Integer) obj);
            case 11:
                return AddictionStatsScreenKt.slideOffsetPositive((Integer) obj);
            case 12:
                return AppIntroContentLoaderKt.tokenText((g_2) obj);
            case 13:
                return AppIntroContentLoaderKt.keyText((g_2) obj);
            case 14:
                return AppIntroScreenKt.noOpSlideViewed((Integer) obj);
            case 15:
                return AppIntroScreenKt.noOpIntCallback((Integer) obj);
            case 16:
                return AppIntroScreenKt.noOpIndexCallback((Integer) obj);
            case 17:
                return AssessmentCompleteScreenKt.invokeAssessmentResultLog((OnboardingAssessmentResult) obj);
            case 18:
                return AssessmentCompleteScreenKt.invokeAnimationOffsetStart((Integer) obj);
            case 19:
                return AssessmentCompleteScreenKt.invokeAnimationOffsetEnd((Integer) obj);
            case 20:
                return CommitmentScreenKt.slideDistance((Integer) obj);
            case 21:
                return CommitmentScreenKt.itemStartOffset((Integer) obj);
            case 22:
                return CommitmentScreenKt.slideOutOffset((Integer) obj);
            case 23:
                return CommitmentScreenKt.slideInOffset((Integer) obj);
            case 24:
                return DependencyScoreScreenKt.enterSlideOffset((Integer) obj);
            case 25:
                return DependencyScoreScreenKt.exitSlideOffset((Integer) obj);
            case 26:
                return DependencyScoreScreenKt.slideInOffset((Integer) obj);
            case 27:
                return DependencyScoreScreenKt.barSlideOffset((Integer) obj);
            case 28:
                return ForgotPasswordScreenKt.getEmailFieldHeight((Integer) obj);
            // Reached for id 29 and for every id not listed above, including negative ones, so a
            // mistyped id calls getNewPasswordFieldHeight rather than failing.
            default:
                return ForgotPasswordScreenKt.getNewPasswordFieldHeight((Integer) obj);
        }
    }
}
