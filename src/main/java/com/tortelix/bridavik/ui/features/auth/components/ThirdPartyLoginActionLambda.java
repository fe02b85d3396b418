/*
 * Defers the start of a third-party login until this zero-argument callback is invoked, capturing
 * everything the login needs at construction. Both branches pass the same nine captured values in
 * the same order, so only kind decides which provider's start function runs.
 */
package com.tortelix.bridavik.ui.features.auth.components;

import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ThirdPartyLoginActionLambda implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Context context;
    public final AuthViewModel viewModel;
    public final boolean loading;
    public final CoroutineScope mode;
    public final Function1 content;
    public final Function0 trailing;

    /**
     * kind comes last, after the nine values that are forwarded unchanged to the login functions.
     */
    public ThirdPartyLoginActionLambda(boolean enabled, Function0 primaryAction, Function0 secondaryAction, Context context, AuthViewModel viewModel, boolean loading, CoroutineScope mode, Function1 content, Function0 trailing, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.context = context;
        this.viewModel = viewModel;
        this.loading = loading;
        this.mode = mode;
        this.content = content;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Kind 0 starts the QQ login; any other value, not only 1, starts the WeChat login.
        return kind != 0 ? ThirdPartyLoginRowKt.startWeChatLogin(this.enabled, this.primaryAction, this.secondaryAction, this.context, this.viewModel, this.loading, this.mode, this.content, this.trailing) : ThirdPartyLoginRowKt.startQqLogin(this.enabled, this.primaryAction, this.secondaryAction, this.context, this.viewModel, this.loading, this.mode, this.content, this.trailing);
    }
}
