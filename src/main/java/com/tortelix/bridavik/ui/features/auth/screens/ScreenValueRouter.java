/*
 * Holds only an id and sends its single argument to one of thirty helpers across several screen
 * files. Most ids expect an Integer, forwarded still boxed: 0 to 3, 6 to 8, 10 to 12 and 14 to 26.
 * The rest take other types: 4 and 5 a d0_2, 9 an OnboardingNameValidationResult, 13 an
 * OnboardingNotificationResult, 27 a String, 28 an OnboardingQuizPhase, and the default an l_2.
 * Pairing an id with another type gives a ClassCastException at the cast, before any helper runs.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.analytics.activation.OnboardingNameValidationResult;
import com.tortelix.bridavik.analytics.activation.OnboardingNotificationResult;
import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase;
import kotlin.jvm.functions.Function1;
import l8.d0_2;
import app.ui.transition.l_2;

public final class ScreenValueRouter implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int id;

    public ScreenValueRouter(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes every cast here, since no case unboxes, so handling of null is
        // left to each helper.
        switch (this.id) {
            case 0:
                return ForgotPasswordScreenKt.getSubmitButtonHeight((Integer) obj);
            case 1:
                return ForgotPasswordScreenKt.getSendButtonHeight((Integer) obj);
            case 2:
                return ForgotPasswordScreenKt.getCodeFieldHeight((Integer) obj);
            case 3:
                return ForgotPasswordScreenKt.getConfirmFieldHeight((Integer) obj);
            case 4:
                return LoginScreenKt.singleTopNavOptions((d0_2) obj);
            case 5:
                return LoginScreenKt.popUpToOptions((d0_2) obj);
            case 6:
                return MotivationGoalsScreenKt.initialSlideOffset((Integer) obj);
            case 7:
                return MotivationGoalsScreenKt.leftSlideOffset((Integer) obj);
            case 8:
                return MotivationGoalsScreenKt.rightSlideOffset((Integer) obj);
            case 9:
                return NameInputScreenKt.onNameValidated((OnboardingNameValidationResult) obj);
            case 10:
                return NameInputScreenKt.slideInStartOffset((Integer) obj);
            case 11:
                return NameInputScreenKt.slideInEndOffset((Integer) obj);
            case 12:
                return NameInputScreenKt.slideOutEndOffset((Integer) obj);
            case 13:
                return NotificationPermissionScreenKt.onResult((OnboardingNotificationResult) obj);
            case 14:
                return NotificationPermissionScreenKt.exitSlideOffset((Integer) obj);
            case 15:
                return NotificationPermissionScreenKt.enterSlideOffset((Integer) obj);
            case 16:
                return NotificationPermissionScreenKt.cardSlideOffset((Integer) obj);
            case 17:
                return PersonalStatsScreenKt.slideOutOffset((Integer) obj);
            case 18:
                return PersonalStatsScreenKt.slideInOffset((Integer) obj);
            case 19:
                return PersonalStatsScreenKt.slideInOffsetSmall((Integer) obj);
            case 20:
                return PersonalStatsScreenKt.slideInOffsetLarge((Integer) obj);
            case 21:
                return PlanSuccessScreenKt.itemHeight((Integer) obj);
            case 22:
                return QuizIntroScreenKt.getEnterSlideOffset((Integer) obj);
            case 23:
                return QuizIntroScreenKt.getExitSlideOffset((Integer) obj);
            case 24:
                return QuizQuestionsScreenKt.halve((Integer) obj);
            case 25:
                return QuizQuestionsScreenKt.identityInt((Integer) obj);
            case 26:
                return QuizQuestionsScreenKt.negate((Integer) obj);
            case 27:
                return QuizQuestionsScreenKt.ignoreText((String) obj);
            case 28:
                return QuizQuestionsScreenKt.ignorePhaseSelection((OnboardingQuizPhase) obj);
            // Reached for id 29 and for any other unlisted id, so an id outside 0 to 28 must come
            // with an l_2.
            default:
                return QuizQuestionsScreenKt.createAnimatedContentTransform((l_2) obj);
        }
    }
}
