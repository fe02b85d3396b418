/*
 * Stands in for thirteen distinct no-argument functions from the account register, app intro,
 * login, register and register waiting screens. The final kind picked at construction decides
 * which one each invoke calls, and the callee's result is returned unchanged as Object.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;

public final class NoArgDispatcher implements Function0 {
    public final int kind;

    public NoArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // With no arguments nothing is cast, so no kind value can fail here. Kinds 0 to 11 map to
        // listed targets, and everything else, such as 12 or -1, calls returnUnit.
        switch (this.kind) {
            case 0:
                return AccountRegisterScreenKt.createDefaultState();
            case 1:
                return AccountRegisterScreenKt.createInitialState();
            case 2:
                return AppIntroScreenKt.noOpAction();
            case 3:
                return AppIntroScreenKt.createModuleIndexState();
            case 4:
                return AppIntroScreenKt.createPageIndexState();
            case 5:
                return LoginScreenKt.createBooleanState();
            case 6:
                return RegisterScreenKt.noOp();
            case 7:
                return RegisterScreenKt.createStringState();
            case 8:
                return RegisterScreenKt.createBooleanState();
            case 9:
                return RegisterWaitingScreenKt.createTrueState();
            case 10:
                return RegisterWaitingScreenKt.createFalseState();
            case 11:
                return RegisterWaitingScreenKt.createFalseFlagState();
            default:
                return RegisterWaitingScreenKt.returnUnit();
        }
    }
}
