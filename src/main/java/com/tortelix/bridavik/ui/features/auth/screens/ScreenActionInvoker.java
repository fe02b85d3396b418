/*
 * Turns one captured n_2 value into any of twenty-six deferred actions across the account, bind,
 * forgot-password, login, phone-verification and register screens. The actions include going back
 * or opening the terms or privacy pages, and invoke returns the chosen action's result.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;

import l8.n_2;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class ScreenActionInvoker implements Function0 {
    /**
     * Values 0 to 24 map one to one onto the listed cases; 25 and any other value, negative or
     * larger, reach openPrivacyPolicyScreen. Numbers group by screen: 0 to 4 account login, 5 to 9
     * account register, 10 bind, 11 forgot password, 12 to 18 login, 19 phone verification, and 20
     * onward register.
     */
    public final int variant;
    public final n_2 state;

    public ScreenActionInvoker(n_2 routeScope, int i) {
        variant = i;
        state = routeScope;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return AccountLoginScreenKt.navigateBack(state);
            case 1:
                return AccountLoginScreenKt.openTermsOfServiceFromRow(state);
            case 2:
                return AccountLoginScreenKt.openPrivacyPolicyFromRow(state);
            case 3:
                // Row and dialog versions of the terms and privacy links are separate variants: 1
                // and 2 from the row, 3 and 4 from the dialog, and likewise 6 to 9 for the
                // register screen. A caller must pass the number that matches where the tap came
                // from.
                return AccountLoginScreenKt.openTermsOfServiceFromDialog(state);
            case 4:
                return AccountLoginScreenKt.openPrivacyPolicyFromDialog(state);
            case 5:
                return AccountRegisterScreenKt.navigateBack(state);
            case 6:
                return AccountRegisterScreenKt.openTermsOfServiceFromRow(state);
            case 7:
                return AccountRegisterScreenKt.openPrivacyPolicyFromRow(state);
            case 8:
                return AccountRegisterScreenKt.openTermsOfServiceFromDialog(state);
            case 9:
                return AccountRegisterScreenKt.openPrivacyPolicyFromDialog(state);
            case 10:
                return BindThirdPartyScreenKt.navigateBackAction(state);
            case 11:
                return ForgotPasswordScreenKt.onBackClick(state);
            case 12:
                return LoginScreenKt.openTermsOfServiceLink(state);
            case 13:
                return LoginScreenKt.openPrivacyPolicyLink(state);
            case 14:
                return LoginScreenKt.navigateToAddictionStats(state);
            case 15:
                return LoginScreenKt.navigateBack(state);
            case 16:
                return LoginScreenKt.openTermsOfService(state);
            case 17:
                return LoginScreenKt.openPrivacyPolicy(state);
            case 18:
                return LoginScreenKt.navigateToAccountLogin(state);
            case 19:
                return PhoneVerificationScreenKt.navigateBack(state);
            case 20:
                return RegisterScreenKt.openTermsOfServiceScreen(state);
            case 21:
                return RegisterScreenKt.openTermsOfServiceFromConsent(state);
            case 22:
                return RegisterScreenKt.openPrivacyPolicyFromConsent(state);
            case 23:
                return RegisterScreenKt.onLoginClick(state);
            case 24:
                return RegisterScreenKt.popBackStack(state);
            default:
                return RegisterScreenKt.openPrivacyPolicyScreen(state);
        }
    }
}
