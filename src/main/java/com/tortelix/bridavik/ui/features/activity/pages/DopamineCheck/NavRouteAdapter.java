/*
 * Holds one untyped value and renders it as a composable body chosen by kind. Kind 0 treats the
 * value as a Function0 for the action button content, kind 1 as a check-in UI state, and any other
 * kind as a list of answers. The value is cast only inside invoke, so a mismatch shows up as
 * ClassCastException when the body is composed.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;

import java.util.List;

public final class NavRouteAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final Object value;

    public NavRouteAdapter(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DopamineCheckinScreenKt.actionButtonContent((kotlin.jvm.functions.Function0) this.value, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            case 1:
                return DopamineCheckinScreenKt.checkinUiStateContent((CustomCheckinUiState) this.value, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            default:
                return RelapseCheckinReviewKt.answerListContent((List) this.value, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
        }
    }
}
