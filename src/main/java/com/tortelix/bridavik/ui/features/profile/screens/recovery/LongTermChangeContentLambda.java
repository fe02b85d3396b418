/*
 * Adapts two composable content bodies of the long-term change detail screen to Kotlin's
 * three-argument function type, capturing the screen's Content value and a no-argument action.
 * Compose supplies a receiver scope, the Composer and a boxed int of change flags as Objects.
 * Invoke casts them before forwarding them, with the captured pair, to LongTermChangeScreenKt.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeDetailUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LongTermChangeContentLambda implements Function3 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final LongTermChangeDetailUiState.Content content;

    public final Function0 action;

    public LongTermChangeContentLambda(LongTermChangeDetailUiState.Content content, Function0 function0, int i) {
        this.kind = i;
        this.content = content;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ColumnScope HorizonSection = (ColumnScope) obj;
                Composer $composer = (Composer) obj2;
                // The third argument must be a non-null Integer; a null one throws
                // NullPointerException on unboxing.
                int changed = ((Integer) obj3).intValue();
                return LongTermChangeScreenKt.horizonSectionContentWithAction(this.content, this.action, HorizonSection, $composer, changed);
            default:
                // Any kind other than 0 treats the receiver as a LazyItemScope rather than a
                // ColumnScope.
                LazyItemScope item = (LazyItemScope) obj;
                Composer $composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return LongTermChangeScreenKt.lazyItemContentWithAction(this.content, this.action, item, $composer2, changed2);
        }
    }
}
