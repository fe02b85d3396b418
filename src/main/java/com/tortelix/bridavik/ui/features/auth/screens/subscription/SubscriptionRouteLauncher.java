/*
 * Captures everything the subscription screen's scaffold body needs and exposes it as a
 * ColumnScope content callback. This includes the billing view model, two strings, the entry
 * policy, a coroutine scope, the activation adapter, the analytics recorder and several Compose
 * states. Its single invoke passes all captured values, followed by the scope, Composer and int
 * from the call, to SubscriptionScreenKt.subscriptionScaffoldContent. Nothing branches here, and
 * since every field is final, the bundle stays as the constructor set it.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel;

import kotlin.jvm.functions.Function3;

import l8.n_2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

public final class SubscriptionRouteLauncher implements Function3 {
    public final TypedAnalyticsRecorder arg$analytics;
    public final v0_2 arg$callbacks;
    public final BillingPaidActivationAdapter arg$linkBilling;
    public final String arg$normalizedEntry;
    public final MutableState arg$onError;
    public final MutableState arg$onPlanSelected;
    public final State arg$planState;
    public final CoroutineScopeHolder unusedPlaceholder = null;
    public final CoroutineScope arg$scope;
    public final State arg$selected;
    public final State arg$selection;
    public final MutableState arg$sheetState;
    public final SubscriptionEntryPolicy arg$showError;
    public final n_2 arg$snackbarHostState;
    public final State arg$source;
    public final boolean arg$text;
    public final String arg$vm;
    public final BillingViewModel arg$withClientMode;

    /**
     * Parameter names and field names do not line up. The source state is stored in arg$source,
     * the two achievementSnapshot states in arg$selected and arg$selection, the selection state in
     * arg$planState, and the last two mutable states in arg$onPlanSelected and arg$sheetState.
     */
    public SubscriptionRouteLauncher(BillingViewModel billingViewModel, String str, SubscriptionEntryPolicy subscriptionEntryPolicy, MutableState source, CoroutineScope coroutineScope, BillingPaidActivationAdapter billingPaidActivationAdapter, MutableState mutableState, n_2 snackbarHostState, MutableState achievementSnapshot, MutableState achievementSnapshot2, boolean z, String str2, TypedAnalyticsRecorder typedAnalyticsRecorder, v0_2 callbacks, MutableState selection, MutableState mutableState2, MutableState mutableState3) {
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
        ColumnScope $this$ScreenScaffold = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // The argument order here must match the callee's parameter list exactly, because the
        // several same-typed state arguments are told apart only by position.
        return SubscriptionScreenKt.subscriptionScaffoldContent(this.arg$withClientMode, this.arg$normalizedEntry, this.arg$showError, this.arg$source, this.arg$scope, this.arg$linkBilling, this.arg$onError, this.arg$snackbarHostState, this.arg$selected, this.arg$selection, this.arg$text, this.arg$vm, this.arg$analytics, this.arg$callbacks, this.arg$planState, this.arg$onPlanSelected, this.arg$sheetState, $this$ScreenScaffold, composer, intValue);
    }
}
