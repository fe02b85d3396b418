/*
 * Lets the long-term change detail Content value drive two composable bodies through Kotlin's
 * three-argument function type, with no callback captured. Invoke casts the receiver scope and
 * Composer from its Object arguments and unboxes the change-flags int. It then forwards them with
 * the Content to LongTermChangeScreenKt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;

import kotlin.jvm.functions.Function3;

public final class LongTermContentLambda implements Function3 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final LongTermChangeDetailUiState.Content content;

    public LongTermContentLambda(LongTermChangeDetailUiState.Content content, int i) {
        this.kind = i;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Kind 0 renders a lazy-list item and needs a LazyItemScope receiver.
                LazyItemScope item = (LazyItemScope) obj;
                Composer $composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                return LongTermChangeScreenKt.lazyItemDetailContent(this.content, item, $composer, changed);
            default:
                // All other kinds render button content inside a RowScope receiver.
                RowScope PrimaryActionButton = (RowScope) obj;
                Composer $composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return LongTermChangeScreenKt.primaryActionButtonContent(this.content, PrimaryActionButton, $composer2, changed2);
        }
    }
}
