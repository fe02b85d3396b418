/*
 * Holds two composable text lambdas built once in the static initializer and exposed through
 * getters. Each f_2 wraps a WidgetLambdaDispatcher with its own number. The private text functions
 * are reachable through limitHintContent and optionalNoteContent. Each one emits a single string
 * through wa.b when composerImpl.R returns true, and calls U otherwise.
 */
package com.tortelix.bridavik.ui.features.forum.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetLambdaDispatcher;

import f2.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.wa;

public final class ComposableSingletons$AppealBottomSheetKt {
    public static final ComposableSingletons$AppealBottomSheetKt INSTANCE = new ComposableSingletons$AppealBottomSheetKt();
    private static Function2 optionalNoteLambda;
    private static Function2 limitHintLambda;

    static {
        // The static block runs once at class load, so every caller shares these two lambdas.
        f_2 composableLambda = new f_2(new WidgetLambdaDispatcher(21), false, 1353191748);
        f_2 composableLambda2 = new f_2(new WidgetLambdaDispatcher(22), false, -686271739);
        optionalNoteLambda = composableLambda;
        limitHintLambda = composableLambda2;
    }

    /**
     * Public entry points that only delegate to the private text functions, so code outside the
     * class can reach them.
     */
    public static Unit limitHintContent(Composer composer, int i) {
        return limitHintText(composer, i);
    }

    public static Unit optionalNoteContent(Composer composer, int i) {
        return optionalNoteText(composer, i);
    }

    private static final Unit optionalNoteText(Composer composer, int i) {
        // The Composer must be a ComposerImpl, or the cast throws.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // R receives the low bit and a flag derived from the two low bits: for i = 2 these are 0
        // and false, for i = 0 they are 0 and true, and for i = 3 they are 1 and true.
        if (composerImpl.R(i & 1, (i & 3) != 2)) {
            wa.b("\u8865\u5145\u8bf4\u660e\uff08\u53ef\u9009\uff09", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }

    private static final Unit limitHintText(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(i & 1, (i & 3) != 2)) {
            // Differs from optionalNoteText only in the string and in the fourth-from-last
            // argument, which is 0 here and 6 there.
            wa.b("\u9009\u586b\uff0c\u6700\u591a 500 \u5b57", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }

    /**
     * Both getters return the static fields set in the initializer; this class never reassigns
     * them elsewhere.
     */
    public final Function2 getLimitHintLambda$app_release() {
        return limitHintLambda;
    }

    public final Function2 getOptionalNoteLambda$app_release() {
        return optionalNoteLambda;
    }
}
