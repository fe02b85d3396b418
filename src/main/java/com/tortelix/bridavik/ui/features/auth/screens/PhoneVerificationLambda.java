/*
 * Turns a single captured target into one of three no-argument actions. Kinds 0 and 1 cast it to
 * PhoneVerificationViewModel to send or verify a code, and any other kind casts it to IntroModule
 * and returns the app-intro page count.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel;

public final class PhoneVerificationLambda implements kotlin.jvm.functions.Function0 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final Object target;

    public PhoneVerificationLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case (byte) 0:
                return PhoneVerificationScreenKt.sendCodeClick((PhoneVerificationViewModel) target);
            case 1:
                return PhoneVerificationScreenKt.verifyCodeClick((PhoneVerificationViewModel) target);
            default:
                return AppIntroScreenKt.getPageCount((IntroModule) target);
        }
    }
}
