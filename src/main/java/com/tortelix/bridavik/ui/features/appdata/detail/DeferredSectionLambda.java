/*
 * One zero-argument callback class serving three unrelated click handlers: app management,
 * subscription purchase and diary save. Each public constructor fixes a selector and packs its
 * arguments into shared untyped slots through the private constructor, and invoke casts the slots
 * back for the handler that selector names. What a slot holds depends on the selector, so each
 * store and its matching cast must change together.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.diary.screens.DiaryEditScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;

import l8.n_2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class DeferredSectionLambda implements kotlin.jvm.functions.Function0 {
    public final Object id;
    public final Object model;
    public final Object state;
    public final Object title;
    public final Object action;
    public final boolean enabled;
    public final Object subtitle;
    public final int selector;

    public DeferredSectionLambda(boolean z, Long l, AppInfoViewModel appInfoViewModel, String str, String str2, Context context, kotlin.jvm.functions.Function0 function0) {
        // Selector 0 stores l as id, the view model as model, str as title, function0 as action,
        // str2 as subtitle and context as state.
        this(0, l, appInfoViewModel, z, str, function0, str2, context);
    }

    public DeferredSectionLambda(CoroutineScope coroutineScope, boolean z, TypedAnalyticsRecorder typedAnalyticsRecorder, String str, String str2, n_2 routeScope, BillingPaidActivationAdapter billingPaidActivationAdapter) {
        // Selector 1 puts the activation adapter in the action slot and the route scope in state,
        // so action is not a function here.
        this(1, coroutineScope, typedAnalyticsRecorder, z, str, billingPaidActivationAdapter, str2, routeScope);
    }

    public DeferredSectionLambda(Long l, DiaryViewModel diaryViewModel, boolean z, UserDataViewModel userDataViewModel, kotlin.jvm.functions.Function0 function0, MutableState mutableState, MutableState mutableState2) {
        // Selector 2 keeps the user data view model in title and the two MutableStates in subtitle
        // and state, in that order.
        this(2, l, diaryViewModel, z, userDataViewModel, function0, mutableState, mutableState2);
    }

    /**
     * Private, so only the three constructors above set the selector; the default branch therefore
     * handles only selector 2.
     */
    private DeferredSectionLambda(int selector, Object id, Object model, boolean enabled, Object title, Object action, Object subtitle, Object state) {
        this.selector = selector;
        this.id = id;
        this.model = model;
        this.enabled = enabled;
        this.title = title;
        this.action = action;
        this.subtitle = subtitle;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return AppDetailSectionsKt.callAppManagementButtonClick(this.enabled, (Long) this.id, (AppInfoViewModel) this.model, (String) this.title, (String) this.subtitle, (Context) this.state, (kotlin.jvm.functions.Function0) this.action);
            case 1:
                return SubscriptionScreenKt.onPurchaseClick((CoroutineScope) this.id, this.enabled, (TypedAnalyticsRecorder) this.model, (String) this.title, (String) this.subtitle, (n_2) this.state, (BillingPaidActivationAdapter) this.action);
            default:
                return DiaryEditScreenKt.onSaveClick((Long) this.id, (DiaryViewModel) this.model, this.enabled, (UserDataViewModel) this.title, (kotlin.jvm.functions.Function0) this.action, (MutableState) this.subtitle, (MutableState) this.state);
        }
    }
}
