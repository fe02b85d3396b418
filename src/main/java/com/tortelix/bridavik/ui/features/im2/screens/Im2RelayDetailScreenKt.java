/*
 * Builds the relay detail screen, whose only parameter is a back action that may be omitted. The
 * entry composable works out the flag bits for onBackClick and then checks whether it may skip. If
 * it runs, it supplies a remembered default back action when needed and passes o7.a a top-bar slot
 * of Im2ComposableFunction2 kind 10. That kind reaches relayDetailTopBar, which composes a
 * navigation-icon slot of kind 9. Kind 9 reaches relayDetailNavigationIcon, which hands
 * onBackClick to j7_2.h. The public static methods at the end expose the private lambda bodies to
 * those function objects and to the restart callback.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import f2.g_2;

import app.coroutines.j7_2;
import app.coroutines.o7;

import x1.h1_2;

public final class Im2RelayDetailScreenKt {
    /**
     * Bit 1 of i marks onBackClick as omitted. $changed carries the caller's flag bits for the
     * parameter.
     */
    public static final void Im2RelayDetailScreen(kotlin.jvm.functions.Function0 onBackClick, androidx.compose.runtime.Composer $composer, int $changed, int i) {
        x1.n_2 $composer2 = (x1.n_2) $composer;
        $composer2.d0(2102653462);
        int defaultBack = i & 1;
        int i2;
        kotlin.jvm.functions.Function0 onBackClick2;
        if (defaultBack != 0) {
            // With the default in use, the parameter's bits are forced to 6, so no comparison with
            // onBackClick is made.
            i2 = $changed | 6;
            onBackClick2 = onBackClick;
        } else if (($changed & 6) == 0) {
            onBackClick2 = onBackClick;
            // When the caller left these bits at 0, the result of i on onBackClick picks 4 or 2.
            // For example, $changed 0 gives i2 = 4 when i returns true, or 2 when it returns
            // false.
            i2 = ($composer2.i(onBackClick) ? 4 : 2) | $changed;
        } else {
            onBackClick2 = onBackClick;
            i2 = $changed;
        }
        // The second argument is false only when the low two bits equal 2. That happens with i2 =
        // 2, and then U runs instead of the body, while i2 = 4 gives 0 and the body runs.
        if ($composer2.R(i2 & 1, (i2 & 3) != 2)) {
            if (defaultBack != 0) {
                // No back action supplied: remember a no-op one
                Object remembered = $composer2.O();
                // A new ComposableFactoryFunction(19) is built and stored with m0 only when O
                // returns x1.k.a. Otherwise the object returned by O is reused as the back action,
                // so the default keeps one identity across passes.
                if (remembered == x1.k.a) {
                    remembered = new com.tortelix.bridavik.ui.features.home.screens.ComposableFactoryFunction(19);
                    $composer2.m0(remembered);
                }
                onBackClick2 = (kotlin.jvm.functions.Function0) remembered;
            }
            // The top-bar content is Im2ComposableFunction2 kind 10, keyed 669273306, and it
            // carries the resolved back action, default or supplied.
            o7.a(null, g_2.e(669273306, new Im2ComposableFunction2(10, onBackClick2), $composer2), null, null, null,
                    0, 0L, 0L, null,
                    ComposableSingletons$Im2RelayDetailScreenKt.INSTANCE.getLambda$117883941$app_release(), $composer2,
                    805306416, 509);
        } else {
            $composer2.U();
        }
        h1_2 scope = $composer2.u();
        if (scope != null) {
            // The restart captures the resolved back action, the original $changed and the mask i.
            // If the default was used, bit 1 of the mask is still set, so the default branch runs
            // again on restart.
            scope.d = new ScreenSectionSlot(onBackClick2, $changed, i, 1);
        }
    }

    /**
     * Does nothing and returns Unit. Within this class it is reached only through
     * relayDetailDefaultBack.
     */
    private static final kotlin.Unit Im2RelayDetailScreen$lambda$0$0() {
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit Im2RelayDetailScreen$lambda$1(kotlin.jvm.functions.Function0 onBackClick, androidx.compose.runtime.Composer composer, int changed) {
        // The same skip rule as the entry composable applies: low bits equal to 2 let the composer
        // skip.
        boolean shouldExecute = (changed & 3) != 2;
        int force = changed & 1;
        x1.n_2 composer2 = (x1.n_2) composer;
        if (composer2.R(force, shouldExecute)) {
            // The navigation-icon slot is Im2ComposableFunction2 kind 9, which routes back here
            // through relayDetailNavigationIcon.
            t1.w_2.c(ComposableSingletons$Im2RelayDetailScreenKt.INSTANCE.getLambda$1134277782$app_release(), null,
                    g_2.e(1740052564, new Im2ComposableFunction2(9, onBackClick), composer2), null, 0.0F, null, null,
                    composer2, 390, 250);
        } else {
            composer2.U();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit Im2RelayDetailScreen$lambda$1$0(kotlin.jvm.functions.Function0 onBackClick, androidx.compose.runtime.Composer composer, int changed) {
        boolean shouldExecute = (changed & 3) != 2;
        int force = changed & 1;
        x1.n_2 composer2 = (x1.n_2) composer;
        if (composer2.R(force, shouldExecute)) {
            // The back action is the first argument, so whatever was resolved above (remembered
            // default or caller's lambda) is what gets invoked.
            j7_2.h(onBackClick, null, false, null,
                    ComposableSingletons$Im2RelayDetailScreenKt.INSTANCE.getLambda$1844326551$app_release(), composer2,
                    196608, 30);
        } else {
            composer2.U();
        }
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit Im2RelayDetailScreen$lambda$2(kotlin.jvm.functions.Function0 function0, int i, int i2, androidx.compose.runtime.Composer composer,
                                                            int i3) {
        // Bit 1 is ORed into the saved flags and passed through updateChangedFlags before
        // re-entering with the unchanged defaults mask.
        Im2RelayDetailScreen(function0, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit relayDetailNavigationIcon(kotlin.jvm.functions.Function0 onBackClick, androidx.compose.runtime.Composer composer, int changed) {
        return Im2RelayDetailScreen$lambda$1$0(onBackClick, composer, changed);
    }

    public static kotlin.Unit relayDetailDefaultBack() {
        return Im2RelayDetailScreen$lambda$0$0();
    }

    /**
     * The argument order differs from the private body: changed flags first, then the function,
     * then the mask.
     */
    public static kotlin.Unit relayDetailRestart(int i, kotlin.jvm.functions.Function0 function0, int i2, androidx.compose.runtime.Composer composer, int i3) {
        return Im2RelayDetailScreen$lambda$2(function0, i, i2, composer, i3);
    }

    public static kotlin.Unit relayDetailTopBar(kotlin.jvm.functions.Function0 onBackClick, androidx.compose.runtime.Composer composer, int changed) {
        return Im2RelayDetailScreen$lambda$1(onBackClick, composer, changed);
    }
}
