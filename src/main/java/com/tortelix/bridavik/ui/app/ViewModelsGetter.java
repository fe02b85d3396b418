/*
 * A zero-argument function over a captured MainAppViewModels. By variant it calls
 * onRetryValidation (0), onDismissDegradedBanner (1), onLogout (2) or, for any other value,
 * onDismissSuggestedRestoreResult, and returns that call's result.
 */
package com.tortelix.bridavik.ui.app;

public final class ViewModelsGetter implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final MainAppViewModels viewModels;

    public ViewModelsGetter(MainAppViewModels models, int variant) {
        this.variant = variant;
        viewModels = models;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return MainAppKt.onRetryValidation(viewModels);
            case 1:
                return MainAppKt.onDismissDegradedBanner(viewModels);
            case 2:
                return MainAppKt.onLogout(viewModels);
            default:
                return MainAppKt.onDismissSuggestedRestoreResult(viewModels);
        }
    }
}
