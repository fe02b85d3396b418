/*
 * Wraps a captured n_2 in a no-argument callback that calls one of three subscription screen
 * navigation functions, chosen by id.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import kotlin.jvm.functions.Function0;

import l8.n_2;

public final class SubscriptionNavSupplier implements Function0 {
    public final n_2 arg$snackbarHostState;
    public final int $id;

    public SubscriptionNavSupplier(n_2 routeScope, int i) {
        this.$id = i;
        this.arg$snackbarHostState = routeScope;
    }

    @Override
    public final Object invoke() {
        // Id 0 goes to profile edit and id 1 to terms of service, while every other id navigates
        // back.
        switch (this.$id) {
            case 0:
                return SubscriptionScreenKt.navigateToProfileEdit(this.arg$snackbarHostState);
            case 1:
                return SubscriptionScreenKt.navigateToTermsOfService(this.arg$snackbarHostState);
            default:
                return SubscriptionScreenKt.navigateBack(this.arg$snackbarHostState);
        }
    }
}
