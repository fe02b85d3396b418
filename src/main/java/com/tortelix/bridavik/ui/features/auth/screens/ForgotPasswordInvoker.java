/*
 * Adapts a three-argument function to either the bind-screen scaffold body or the forgot-password
 * send-code label. It uses two untyped captured values and one State whose expected types depend
 * on the variant.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel;

import kotlin.jvm.functions.Function3;

import q2.f0_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class ForgotPasswordInvoker implements Function3 {
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * The constructor accepts only a MutableState. Variant 0 passes it on as a State, while the
     * default branch casts it to v0_2, so for that branch its runtime object must be a v0_2.
     */
    public final State sizing;

    public ForgotPasswordInvoker(Object obj, Object obj2, MutableState mutableState, int i) {
        variant = i;
        first = obj;
        second = obj2;
        sizing = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                // Here first must be an f0_2 and second a BindThirdPartyViewModel, whereas the
                // default branch casts both to MutableState.
                return BindThirdPartyScreenKt.scaffoldBodyContent((f0_2) first, (BindThirdPartyViewModel) second, sizing, (PaddingValues) p1, (Composer) p2, (Integer) p3);
            default:
                return ForgotPasswordScreenKt.renderSendCodeButtonLabel((MutableState) first, (MutableState) second, (v0_2) sizing, (RowScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
