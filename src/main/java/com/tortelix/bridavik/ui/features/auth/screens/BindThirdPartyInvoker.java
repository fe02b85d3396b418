/*
 * Defers one of two sign-in click handlers, each called with the stored Context and view model,
 * and returns whatever that handler returns.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel;

import kotlin.jvm.functions.Function0;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class BindThirdPartyInvoker implements Function0 {
    public final int variant;
    public final Context context;
    public final BindThirdPartyViewModel viewModel;

    public BindThirdPartyInvoker(Context context, BindThirdPartyViewModel bindThirdPartyViewModel, int i) {
        variant = i;
        this.context = context;
        viewModel = bindThirdPartyViewModel;
    }

    @Override
    public final Object invoke() {
        // 0 selects onQqLoginClick; every other value, including negatives, selects
        // onWeChatLoginClick.
        switch (variant) {
            case 0:
                return BindThirdPartyScreenKt.onQqLoginClick(context, viewModel);
            default:
                return BindThirdPartyScreenKt.onWeChatLoginClick(context, viewModel);
        }
    }
}
