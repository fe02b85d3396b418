/*
 * Routes a two-argument composable call to one of fourteen top-bar or navigation-icon builders
 * across the auth screens. Each builder gets the same captured n_2 value plus the Composer and
 * Integer that invoke receives.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function2;

import l8.n_2;

import androidx.compose.runtime.Composer;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class AuthScreenDispatcher2 implements Function2 {
    /**
     * Values 0 to 12 pick a builder directly, and any other value falls to RegisterTopBar. Icon
     * and top-bar pairs are not ordered alike: 0 is the login icon and 1 its top bar, while 6 is
     * the forgot-password top bar and 7 its icon. Callers must match the exact numbers, not a
     * pattern.
     */
    public final int variant;
    public final n_2 state;

    public AuthScreenDispatcher2(n_2 routeScope, int i) {
        variant = i;
        state = routeScope;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                // Both arguments are cast before the call, so p1 must be a Composer and p2 an
                // Integer, or invoke throws ClassCastException.
                return AccountLoginScreenKt.buildNavigationIcon(state, (Composer) p1, (Integer) p2);
            case 1:
                return AccountLoginScreenKt.buildTopBar(state, (Composer) p1, (Integer) p2);
            case 2:
                return AccountRegisterScreenKt.buildNavigationIcon(state, (Composer) p1, (Integer) p2);
            case 3:
                return AccountRegisterScreenKt.buildTopBar(state, (Composer) p1, (Integer) p2);
            case 4:
                return BindThirdPartyScreenKt.backButtonContent(state, (Composer) p1, (Integer) p2);
            case 5:
                return BindThirdPartyScreenKt.topBarContent(state, (Composer) p1, (Integer) p2);
            case 6:
                return ForgotPasswordScreenKt.renderTopBar(state, (Composer) p1, (Integer) p2);
            case 7:
                return ForgotPasswordScreenKt.renderNavigationIcon(state, (Composer) p1, (Integer) p2);
            case 8:
                return LoginScreenKt.navigationIcon(state, (Composer) p1, (Integer) p2);
            case 9:
                return LoginScreenKt.topBar(state, (Composer) p1, (Integer) p2);
            case 10:
                return PhoneVerificationScreenKt.topBarContent(state, (Composer) p1, (Integer) p2);
            case 11:
                return PhoneVerificationScreenKt.backButtonContent(state, (Composer) p1, (Integer) p2);
            case 12:
                return RegisterScreenKt.BackButton(state, (Composer) p1, (Integer) p2);
            default:
                return RegisterScreenKt.RegisterTopBar(state, (Composer) p1, (Integer) p2);
        }
    }
}
