/*
 * Builds a page through ActivityPageScaffold from a back action, a two-entry list of s_2 values
 * and two singleton content lambdas. It derives $dirty from changed and $default, swaps in a
 * default back action when bit 0 of $default is set, then either calls the scaffold or takes the U
 * branch. Afterwards it stores a ScreenSectionSlot built with selector 3 in the d field of u()'s
 * result when that result is non-null.
 */
package com.tortelix.bridavik.ui.features.activity.pages;

import com.bridavik.ui.features.activity.components.ActivityDetailComponentsKt;
import com.tortelix.bridavik.ui.features.im2.screens.ScreenSectionSlot;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.NoArgsInvoker;

import kotlin.jvm.functions.Function0;

import java.util.List;

import nd.b_2;

import q2.o0_2;
import q2.s_2;

import kotlin.Unit;

import x1.h1_2;
import x1.k;
import androidx.compose.runtime.Composer;
import x1.n_2;

public final class MindfulRewiringScreenKt {
    public static final void MindfulRewiringScreen(Function0 onBackClick, Composer composer, int changed, int $default) {
        int $dirty;
        Function0 onBackClick2;
        Object it$iv;
        n_2 railContentScope = (n_2) composer;
        railContentScope.d0(1553419338);
        // With bit 0 of $default set, changed is ORed with 6 and onBackClick is not inspected; for
        // example changed 0 and $default 1 give $dirty 6.
        if (($default & 1) != 0) {
            int $dirty2 = changed | 6;
            onBackClick2 = onBackClick;
            $dirty = $dirty2;
        } else if ((changed & 6) == 0) {
            // Otherwise, when bits 1 and 2 of changed are both clear, the result of i on
            // onBackClick adds 4 if true and 2 if false.
            $dirty = changed | (railContentScope.i(onBackClick) ? 4 : 2);
            onBackClick2 = onBackClick;
        } else {
            onBackClick2 = onBackClick;
            $dirty = changed;
        }
        // The second argument is false only when the low two bits of $dirty equal 2; for $dirty 6,
        // 6 & 3 is 2, giving false.
        if (railContentScope.R($dirty & 1, ($dirty & 3) != 2)) {
            if (($default & 1) != 0) {
                // Remembered default back action
                it$iv = railContentScope.O();
                if (it$iv == k.a) {
                    // The NoArgsInvoker with kind 27 is created only when O() returns k.a and is
                    // then passed to m0, so later passes reuse it.
                    it$iv = new NoArgsInvoker(27);
                    railContentScope.m0(it$iv);
                }
                onBackClick2 = (Function0) it$iv;
            }
            List listOf = b_2.B(new s_2[]{new s_2(o0_2.e(4294939904L)), new s_2(o0_2.e(4293295616L))});
            ComposableSingletons$MindfulRewiringScreenKt singletons = ComposableSingletons$MindfulRewiringScreenKt.INSTANCE;
            // The flags keep bits 1 to 3 of $dirty and add 0x1801b0; for $dirty 6 that is
            // 0x1801b6, and 56 is the last argument.
            ActivityDetailComponentsKt.ActivityPageScaffold(onBackClick2, listOf, singletons.getLambda$_653289721$app_release(), null, false, null, singletons.getLambda$_1140737037$app_release(), railContentScope, $dirty & 0xe | 0x1801b0, 56);
        } else {
            railContentScope.U();
        }
        h1_2 endRestartGroup = railContentScope.u();
        if (endRestartGroup != null) {
            // The slot takes onBackClick2 rather than the parameter, so a default resolved above
            // is what gets passed on, along with the original changed and $default.
            endRestartGroup.d = new com.tortelix.bridavik.ui.features.im2.screens.ScreenSectionSlot(onBackClick2, changed, $default, 3);
        }
    }

    private static final Unit MindfulRewiringScreen$lambda$0$0() {
        return Unit.a;
    }

    private static final Unit MindfulRewiringScreen$lambda$1(Function0 onBackClick, int changed, int $default, Composer composer, int force) {
        // changed gets bit 0 set and goes through updateChangedFlags before the screen is called
        // again with the same $default.
        MindfulRewiringScreen(onBackClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), $default);
        return Unit.a;
    }

    // Entry points used by the shared lambda classes
    public static Unit restartScreen(int changed, Function0 onBackClick, int $default, Composer composer, int force) {
        return MindfulRewiringScreen$lambda$1(onBackClick, changed, $default, composer, force);
    }

    public static Unit defaultOnBackClick() {
        return MindfulRewiringScreen$lambda$0$0();
    }
}
