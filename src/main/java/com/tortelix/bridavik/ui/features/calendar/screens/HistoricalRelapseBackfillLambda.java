/*
 * Adapts one of two backfill sheet content functions to a three-argument function object, choosing
 * the target by the kind fixed at construction and passing the captured coroutine scope first.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import app.coroutines.CoroutineScope;
import app.dispatch2.ButtonScope;
import app.dispatch2.CardScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class HistoricalRelapseBackfillLambda implements Function3 {
    public final int kind;
    public final CoroutineScope target;

    public HistoricalRelapseBackfillLambda(CoroutineScope coroutineScope, int i) {
        this.kind = i;
        this.target = coroutineScope;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Kind 0 renders card content; every other kind, not just 1, falls to the button content.
        switch (this.kind) {
            case 0:
                return HistoricalRelapseBackfillSheetKt.backfillCardContent(this.target, (CardScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return HistoricalRelapseBackfillSheetKt.backfillButtonContent(this.target, (ButtonScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
