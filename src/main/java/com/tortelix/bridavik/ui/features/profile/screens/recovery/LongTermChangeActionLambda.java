/*
 * Adapts two composable content bodies of the long-term change detail screen to Kotlin's
 * three-argument function type, capturing the screen's Content value and a one-argument callback.
 * Compose hands in a receiver scope, the Composer and a boxed int of change flags as plain
 * Objects. Invoke casts them and forwards everything to LongTermChangeScreenKt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LongTermChangeActionLambda implements Function3 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final LongTermChangeDetailUiState.Content content;

    public final Function1 action;

    public LongTermChangeActionLambda(LongTermChangeDetailUiState.Content content, Function1 function1, int i) {
        this.kind = i;
        this.content = content;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a ColumnScope receiver; passing another scope type throws
                // ClassCastException.
                ColumnScope HorizonSection = (ColumnScope) obj;
                Composer $composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                return LongTermChangeScreenKt.horizonSectionContent(this.content, this.action, HorizonSection, $composer, changed);
            default:
                // Every nonzero kind expects a LazyItemScope receiver instead.
                LazyItemScope item = (LazyItemScope) obj;
                Composer $composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return LongTermChangeScreenKt.lazyItemContentWithCallback(this.content, this.action, item, $composer2, changed2);
        }
    }
}
