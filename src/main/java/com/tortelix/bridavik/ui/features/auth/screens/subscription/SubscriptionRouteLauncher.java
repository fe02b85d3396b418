package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import app.dispatch2.a0_2;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel;

import fe.f_2;

import l8.n_2;

import qe.c0_2;

import x1.g2_2;
import x1.l_2;
import x1.v0_2;
import x1.x0_2;

/**
 * Captures seventeen values and forwards them, followed by the scaffold scope, composer and int,
 * to subscriptionScaffoldContent. The target takes them by position, so the order in invoke must
 * match its parameter list exactly. Many share the x0_2 or g2_2 types, so a swap would still
 * compile and only show up as wrong behavior.
 */
public final class SubscriptionRouteLauncher implements f_2 {
    public final TypedAnalyticsRecorder arg$analytics;
    public final v0_2 arg$callbacks;
    public final BillingPaidActivationAdapter arg$linkBilling;
    public final String arg$normalizedEntry;
    public final x0_2 arg$onError;
    public final x0_2 arg$onPlanSelected;
    public final g2_2 arg$planState;
    public final CoroutineScopeHolder unusedPlaceholder = null;
    public final c0_2 arg$scope;
    public final g2_2 arg$selected;
    public final g2_2 arg$selection;
    public final x0_2 arg$sheetState;
    public final SubscriptionEntryPolicy arg$showError;
    public final n_2 arg$snackbarHostState;
    public final g2_2 arg$source;
    public final boolean arg$text;
    public final String arg$vm;
    public final BillingViewModel arg$withClientMode;

    /**
     * Four x0_2 arguments go into fields declared g2_2, and several parameter names differ from
     * the fields they fill: selection fills arg$planState and achievementSnapshot fills
     * arg$selected. Follow the assignments, not the names, when reordering.
     */
    public SubscriptionRouteLauncher(BillingViewModel billingViewModel, String str, SubscriptionEntryPolicy subscriptionEntryPolicy, x0_2 source, c0_2 coroutineScope, BillingPaidActivationAdapter billingPaidActivationAdapter, x0_2 mutableState, n_2 snackbarHostState, x0_2 achievementSnapshot, x0_2 achievementSnapshot2, boolean z, String str2, TypedAnalyticsRecorder typedAnalyticsRecorder, v0_2 callbacks, x0_2 selection, x0_2 mutableState2, x0_2 mutableState3) {
        this.arg$withClientMode = billingViewModel;
        this.arg$normalizedEntry = str;
        this.arg$showError = subscriptionEntryPolicy;
        this.arg$source = source;
        this.arg$scope = coroutineScope;
        this.arg$linkBilling = billingPaidActivationAdapter;
        this.arg$onError = mutableState;
        this.arg$snackbarHostState = snackbarHostState;
        this.arg$selected = achievementSnapshot;
        this.arg$selection = achievementSnapshot2;
        this.arg$text = z;
        this.arg$vm = str2;
        this.arg$analytics = typedAnalyticsRecorder;
        this.arg$callbacks = callbacks;
        this.arg$planState = selection;
        this.arg$onPlanSelected = mutableState2;
        this.arg$sheetState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        a0_2 $this$ScreenScaffold = (a0_2) obj;
        l_2 composer = (l_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        return SubscriptionScreenKt.subscriptionScaffoldContent(this.arg$withClientMode, this.arg$normalizedEntry, this.arg$showError, this.arg$source, this.arg$scope, this.arg$linkBilling, this.arg$onError, this.arg$snackbarHostState, this.arg$selected, this.arg$selection, this.arg$text, this.arg$vm, this.arg$analytics, this.arg$callbacks, this.arg$planState, this.arg$onPlanSelected, this.arg$sheetState, $this$ScreenScaffold, composer, intValue);
    }
}
