/*
 * A stateless three-argument callback that renders either a retry button or the button content
 * inside a RowScope, chosen by the id given at construction.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class SubscriptionPlanContentBinder implements Function3 {
    public final int $id;

    public SubscriptionPlanContentBinder(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int id = this.$id;
        RowScope scope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int i = ((Integer) obj3).intValue();
        // Id 0 gives the retry button and any other id gives the button content, with the scope,
        // Composer and int passed through unchanged.
        switch (id) {
            case 0:
                return ComposableSingletons$SubscriptionPlanContentKt.retryButton(scope, composer, i);
            default:
                return ComposableSingletons$SubscriptionPlanContentKt.buttonContent(scope, composer, i);
        }
    }
}
