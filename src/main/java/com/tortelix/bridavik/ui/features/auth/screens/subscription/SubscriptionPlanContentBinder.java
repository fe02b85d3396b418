package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import app.dispatch2.w1_2;

import fe.f_2;

import x1.l_2;

/**
 * Three-argument callback in which $id 0 renders the retry button and any other id renders the
 * button content. Both receive the same scope, composer and int.
 */
public final class SubscriptionPlanContentBinder implements f_2 {
    public final int $id;

    public SubscriptionPlanContentBinder(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int id = this.$id;
        w1_2 scope = (w1_2) obj;
        l_2 composer = (l_2) obj2;
        int i = ((Integer) obj3).intValue();
        switch (id) {
            case 0:
                return ComposableSingletons$SubscriptionPlanContentKt.retryButton(scope, composer, i);
            default:
                return ComposableSingletons$SubscriptionPlanContentKt.buttonContent(scope, composer, i);
        }
    }
}
