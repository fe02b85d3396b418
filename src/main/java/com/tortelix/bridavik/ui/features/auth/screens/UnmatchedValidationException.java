/*
 * Despite its name, this class is a Function2, not a Throwable. It dispatches a call of (Composer,
 * int flags) to one of thirty composable functions across the auth and onboarding screens, with
 * the target picked by a kind fixed at construction. No scope argument is involved, so every
 * branch has the same shape: cast the first argument to Composer, unbox the second and return the
 * target's result as Object. The kind is the only state, so two instances with the same kind
 * behave the same.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Implementing the raw Function2 lets one class serve many call sites with different targets;
 * argument types are checked only by the casts in invoke.
 */
public final class UnmatchedValidationException implements Function2 {
    /**
     * Valid targets are 0 to 28 plus the default; any value outside that range, for example 29, 40
     * or -1, selects backLabel in RegisterScreenKt.
     */
    public final int kind;

    public UnmatchedValidationException(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // In every branch, a non-Composer first argument throws ClassCastException and a null
        // second argument throws NullPointerException on intValue.
        switch (this.kind) {
            // For example, new UnmatchedValidationException(0).invoke(composer, 0) calls
            // loginTitle with that composer and 0.
            case 0:
                return ComposableSingletons$AccountLoginScreenKt.loginTitle((Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ComposableSingletons$AccountLoginScreenKt.loginBackButton((Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ComposableSingletons$AccountRegisterScreenKt.registerTitle((Composer) composer, ((Integer) flags).intValue());
            case 3:
                return ComposableSingletons$AccountRegisterScreenKt.registerBackButton((Composer) composer, ((Integer) flags).intValue());
            case 4:
                return ComposableSingletons$AccountRegisterScreenKt.sendTimeoutText((Composer) composer, ((Integer) flags).intValue());
            case 5:
                return ComposableSingletons$AccountRegisterScreenKt.verificationTimeoutMessage((Composer) composer, ((Integer) flags).intValue());
            case 6:
                return ComposableSingletons$AddictionStatsScreenKt.statsBackButton((Composer) composer, ((Integer) flags).intValue());
            case 7:
                return ComposableSingletons$BindThirdPartyScreenKt.bindTitle((Composer) composer, ((Integer) flags).intValue());
            case 8:
                return ComposableSingletons$BindThirdPartyScreenKt.bindBackButton((Composer) composer, ((Integer) flags).intValue());
            // Several screens share method names, so the class named in each branch is what tells
            // them apart. Kinds 9 and 11 both call backButton, in DependencyScore and
            // ForgotPassword, and kinds 17, 18 and 19 all call backText.
            case 9:
                return ComposableSingletons$DependencyScoreScreenKt.backButton((Composer) composer, ((Integer) flags).intValue());
            case 10:
                return ComposableSingletons$ForgotPasswordScreenKt.recoverPasswordTitle((Composer) composer, ((Integer) flags).intValue());
            case 11:
                return ComposableSingletons$ForgotPasswordScreenKt.backButton((Composer) composer, ((Integer) flags).intValue());
            case 12:
                return ComposableSingletons$ForgotPasswordScreenKt.emailLabel((Composer) composer, ((Integer) flags).intValue());
            case 13:
                return ComposableSingletons$ForgotPasswordScreenKt.verificationCodeLabel((Composer) composer, ((Integer) flags).intValue());
            case 14:
                return ComposableSingletons$ForgotPasswordScreenKt.newPasswordLabel((Composer) composer, ((Integer) flags).intValue());
            case 15:
                return ComposableSingletons$ForgotPasswordScreenKt.confirmPasswordLabel((Composer) composer, ((Integer) flags).intValue());
            case 16:
                return ComposableSingletons$LoginScreenKt.userLoginText((Composer) composer, ((Integer) flags).intValue());
            case 17:
                return ComposableSingletons$LoginScreenKt.backText((Composer) composer, ((Integer) flags).intValue());
            case 18:
                return ComposableSingletons$MotivationGoalsScreenKt.backText((Composer) composer, ((Integer) flags).intValue());
            case 19:
                return ComposableSingletons$NameInputScreenKt.backText((Composer) composer, ((Integer) flags).intValue());
            case 20:
                return ComposableSingletons$NameInputScreenKt.nameHintText((Composer) composer, ((Integer) flags).intValue());
            case 21:
                return ComposableSingletons$PhoneVerificationScreenKt.phoneBindLabelContent((Composer) composer, ((Integer) flags).intValue());
            case 22:
                return ComposableSingletons$PhoneVerificationScreenKt.backButtonContent((Composer) composer, ((Integer) flags).intValue());
            case 23:
                return ComposableSingletons$PhoneVerificationScreenKt.phoneLabelContent((Composer) composer, ((Integer) flags).intValue());
            case 24:
                return ComposableSingletons$PhoneVerificationScreenKt.codeLabelContent((Composer) composer, ((Integer) flags).intValue());
            case 25:
                return ComposableSingletons$QuizIntroScreenKt.backButtonLabel((Composer) composer, ((Integer) flags).intValue());
            case 26:
                return ComposableSingletons$QuizQuestionsScreenKt.backLabel((Composer) composer, ((Integer) flags).intValue());
            case 27:
                return ComposableSingletons$QuizQuestionsScreenKt.yearPromptText((Composer) composer, ((Integer) flags).intValue());
            case 28:
                return ComposableSingletons$RegisterScreenKt.userRegisterLabel((Composer) composer, ((Integer) flags).intValue());
            // Default: kind 29 and every unlisted value end here.
            default:
                return ComposableSingletons$RegisterScreenKt.backLabel((Composer) composer, ((Integer) flags).intValue());
        }
    }
}
