/*
 * Routes a three-argument ColumnScope content call for the victory letter screen to one of two
 * lambdas and puts the stored target ahead of the arguments. Kind 0 treats the target as a
 * MutableState, and any other kind treats it as a c0_2.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function3;

import q2.c0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ReadVictoryLetterComposableDispatcher implements Function3 {
    public final int kind;
    /**
     * Its runtime type must match the kind, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public ReadVictoryLetterComposableDispatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                return ReadVictoryLetterScreenKt.lambda4Content((MutableState) target, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ReadVictoryLetterScreenKt.lambda5Content((c0_2) target, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
