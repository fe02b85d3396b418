/*
 * Provides gradient divider composables. GradientDivider_Q9WFptg takes a brush, or builds a
 * three-color gradient from colorStart, colorMiddle and colorEnd, and applies it with a modifier
 * sized from thickness. The top, primary and bottom variants each compute only a middle color from
 * an alpha and pass it in, leaving the other colors to defaults. Each composable folds its changed
 * and default masks into a dirty mask and decides from it whether to run its body. In both
 * branches it registers a restart on the current scope, which comes back through
 * ComposableLambdaAdapter or a lambda and then through the invoke and restart helpers.
 */
package com.tortelix.bridavik.ui.components;

import androidx.compose.ui.Modifier;

import app.coroutines.e1_2;
import app.coroutines.g1_2;

import x1.h1_2;
import androidx.compose.runtime.Composer;

public final class GradientDividerKt {

    /**
     * Restart target for the bottom divider. The original masks come back unchanged, and
     * updateChangedFlags(flags1 | 1) sets bit 0, the force bit, so the rerun never matches the
     * unchanged pattern checked in the composable.
     */
    private static final kotlin.Unit bottomDecorationDividerRestart(
            Modifier modifier1,
            float thickness1,
            float alpha1,
            int flags1,
            int defaults2,
            Composer composer1,
            int changed
    ) {
        BottomDecorationDivider_uFdPcIQ(
                modifier1,
                thickness1,
                alpha1,
                composer1,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags1 | 1),
                defaults2
        );
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Same as the other restart helpers, for the base divider with its six parameters.
     */
    private static final kotlin.Unit gradientDividerRestart(
            Modifier modifier1,
            float thickness1,
            long colorStart1,
            long colorMiddle1,
            long colorEnd1,
            q2.o_2 brush1,
            int flags1,
            int defaults2,
            Composer composer1,
            int changed
    ) {
        GradientDivider_Q9WFptg(
                modifier1,
                thickness1,
                colorStart1,
                colorMiddle1,
                colorEnd1,
                brush1,
                composer1,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags1 | 1),
                defaults2
        );
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart target for the primary divider, built like the bottom one.
     */
    private static final kotlin.Unit primaryGradientDividerRestart(
            Modifier modifier1,
            float thickness1,
            float alpha1,
            int flags1,
            int defaults2,
            Composer composer1,
            int changed
    ) {
        PrimaryGradientDivider_uFdPcIQ(
                modifier1,
                thickness1,
                alpha1,
                composer1,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags1 | 1),
                defaults2
        );
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart target for the top divider, built like the bottom one.
     */
    private static final kotlin.Unit topDecorationDividerRestart(
            Modifier modifier1,
            float thickness1,
            float alpha1,
            int flags1,
            int defaults2,
            Composer composer1,
            int changed
    ) {
        TopDecorationDivider_uFdPcIQ(
                modifier1,
                thickness1,
                alpha1,
                composer1,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags1 | 1),
                defaults2
        );
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Bottom variant: thickness defaults to 2 and alpha to 0.3. The alpha is passed to q2.s_2.c
     * with field b of the value read through composerImpl.k(g1_2.a) to make the middle color.
     */
    public static final void BottomDecorationDivider_uFdPcIQ(
            Modifier modifier1,
            float thickness1,
            float alpha1,
            Composer composer,
            int changed12,
            int defaults
    ) {

        x1.n_2 composerImpl = (x1.n_2) composer;
        composerImpl.d0(1056439626);

        int dirty21 = changed12;
        // Slot 0, the modifier, uses bits 1-3. A defaulted modifier is marked 6, and a state
        // already given by the caller is kept. Otherwise changed() picks 4 when the modifier
        // differs or 2 when it is equal.
        dirty21 |= ((defaults & 1) != 0 ? 6 : ((changed12 & 6) == 0 ? ((composerImpl.g(modifier1)) ? 4 : 2) | changed12 : changed12));

        // Slot 1, thickness, uses bits 4-6: 48 for a default, 32 for changed, 16 for equal. Slot
        // 2, alpha, below does the same with 384, 256 and 128.
        int thicknessDefaulted = defaults & 2;
        if (thicknessDefaulted != 0) {
            dirty21 |= 48;
        } else if ((changed12 & 48) == 0) {
            boolean cond14 = composerImpl.d(thickness1);
            dirty21 |= ((cond14) ? 32 : 16);
        }

        int alphaDefaulted = defaults & 4;
        if (alphaDefaulted != 0) {
            dirty21 |= 384;
        } else if ((changed12 & 384) == 0) {
            boolean cond13 = composerImpl.d(alpha1);
            dirty21 |= ((cond13) ? 256 : 128);
        }

        // 147 picks bit 0 and the low bit of each of the three slots. 146 means all three read as
        // unchanged or default and the force bit is clear. Example: a default modifier (6), an
        // equal thickness (16) and an equal alpha (128) give 150, and 150 & 147 = 146.
        boolean cond = ((dirty21 & 147) == 146);
        boolean cond2 = composerImpl.R((dirty21 & 1), !cond);
        // On this branch nothing is built, but the restart is still registered so a later run can
        // replay the same arguments.
        if (!cond2) {
            composerImpl.U();

            h1_2 scope = composerImpl.u();
            if (scope != null) {
                scope.d = new ComposableLambdaAdapter(modifier1, thickness1, alpha1, changed12, defaults, 2);
            }

        } else {
            if ((defaults & 1) != 0) {
                modifier1 = androidx.compose.ui.Modifier.Companion;
            }

            // Defaults are applied here so GradientDivider_Q9WFptg receives concrete values and
            // only defaults the slots it is told to.
            thickness1 = (thicknessDefaulted == 0) ? thickness1 : 2;
            alpha1 = (alphaDefaulted == 0) ? alpha1 : 0.3F;

            long middleColor = q2.s_2.c(alpha1, ((e1_2) composerImpl.k(g1_2.a)).b);

            // dirty21 & 126 passes on bits 1-6, the modifier and thickness slots, which sit in the
            // same positions in the callee. The defaults mask 52 = 4 + 16 + 32 defaults
            // colorStart, colorEnd and brush, so the 0L and null passed for them are replaced.
            // colorMiddle (8) is used as given.
            GradientDivider_Q9WFptg(modifier1, thickness1, 0L, middleColor, 0L, null, composerImpl, dirty21 & 126, 52);

            // Captures the values after defaulting but the original masks, so a restart applies
            // the same defaults again.
            h1_2 scope = composerImpl.u();
            if (scope != null) {
                scope.d = new ComposableLambdaAdapter(modifier1, thickness1, alpha1, changed12, defaults, 2);
            }
        }
    }

    /**
     * Base divider with six parameter slots. Defaults bits 1, 2, 4, 8, 16 and 32 stand for
     * modifier, thickness, colorStart, colorMiddle, colorEnd and brush, each defaulted one marked
     * with all bits of its slot except colorMiddle.
     */
    public static final void GradientDivider_Q9WFptg(
            Modifier modifier1,
            float thickness1,
            long colorStart1,
            long colorMiddle1,
            long colorEnd1,
            q2.o_2 brush,
            Composer composer,
            int changed12,
            int defaults
    ) {

        x1.n_2 composerImpl = (x1.n_2) composer;
        composerImpl.d0(-32848872);

        int dirty21 = changed12;

        if ((defaults & 1) != 0) {
            dirty21 |= 6;
        } else if ((changed12 & 6) == 0) {
            boolean cond2 = composerImpl.g(modifier1);
            dirty21 |= ((cond2) ? 4 : 2) | changed12;
        }

        if ((defaults & 2) != 0) {
            dirty21 |= 48;
        } else if ((changed12 & 48) == 0) {
            boolean cond2 = composerImpl.d(thickness1);
            dirty21 |= ((cond2) ? 32 : 16);
        }

        if ((defaults & 4) != 0) {
            dirty21 |= 384;
        } else if ((changed12 & 384) == 0) {
            boolean cond = composerImpl.f(colorStart1);
            dirty21 |= ((cond) ? 256 : 128);
        }

        // colorMiddle is not marked 3072 when defaulted, because its default is read through the
        // composer at run time. A defaulted middle color is therefore marked 1024 without calling
        // f, the same as an equal value.
        if ((changed12 & 3072) == 0) {
            boolean cond3 = ((defaults & 8) == 0 && composerImpl.f(colorMiddle1));
            dirty21 |= (cond3) ? 2048 : 1024;
        }

        if ((defaults & 16) != 0) {
            dirty21 |= 24576;
        } else if ((changed12 & 24576) == 0) {
            boolean cond = composerImpl.f(colorEnd1);
            dirty21 |= ((cond) ? 16384 : 8192);
        }

        if ((defaults & 32) != 0) {
            dirty21 |= 196608;
        } else if ((changed12 & 196608) == 0) {
            boolean cond2 = composerImpl.g(brush);
            dirty21 |= ((cond2) ? 131072 : 65536);
        }

        // 74899 is bit 0 plus the low bit of each of the six slots: 1, 2, 16, 128, 1024, 8192 and
        // 65536. Equality with 74898 means every slot reads as unchanged or default and the force
        // bit is clear.
        boolean cond19 = ((dirty21 & 74899) == 74898);
        boolean cond20 = composerImpl.R((dirty21 & 1), !cond19);

        if (!cond20) {
            composerImpl.U();

            h1_2 scope = composerImpl.u();
            if (scope != null) {
                Modifier finalModifier = modifier1;
                float finalThickness = thickness1;
                long finalStart = colorStart1;
                long finalMiddle = colorMiddle1;
                long finalEnd = colorEnd1;
                q2.o_2 finalBrush = brush;

                // The locals give the lambda effectively final copies of the parameters; it
                // forwards the original changed12 and defaults.
                scope.d = (composerArg, changedArg) -> invokeGradientDivider(finalModifier, finalThickness, finalStart,
                        finalMiddle, finalEnd, finalBrush, changed12, defaults, (Composer) composerArg, (Integer) changedArg);
            }

        } else {
            composerImpl.W();

            // Defaults are filled in only when bit 0 of changed12 is clear or C() returns true;
            // otherwise U() is called and the incoming values are used as given.
            if ((changed12 & 1) == 0 || (composerImpl.C())) {
                if ((defaults & 1) != 0) {
                    modifier1 = androidx.compose.ui.Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    thickness1 = 2;
                }
                if ((defaults & 4) != 0) {
                    colorStart1 = q2.s_2.i;
                }
                if ((defaults & 8) != 0) {
                    colorMiddle1 = q2.s_2.c(0.3F, ((e1_2) composerImpl.k(g1_2.a)).b);
                }
                if ((defaults & 16) != 0) {
                    colorEnd1 = q2.s_2.i;
                }

                if ((defaults & 32) != 0) {
                    brush = null;
                }
            } else {
                composerImpl.U();
            }

            composerImpl.r();

            // Without an explicit brush, draw a horizontal gradient through the three colors.
            q2.o_2 gradient = (brush != null) ? brush : od.b_2.r(nd.b_2.B(new q2.s_2[]{new q2.s_2(colorStart1), new q2.s_2(colorMiddle1), new q2.s_2(colorEnd1)}));

            float h = thickness1;
            float w = 1.0F;
            Modifier baseModifier = androidx.compose.foundation.layout.d_2.e(modifier1, w);
            Modifier sizedModifier = androidx.compose.foundation.layout.d_2.g(baseModifier, h);

            Modifier finalModifier = androidx.compose.foundation.a_2.a(sizedModifier, gradient, null, 6);
            a1.p_2.a(finalModifier, composerImpl, 0);

            // Registered after the body so the scope reruns with the defaulted values and the
            // original masks.
            h1_2 scope = composerImpl.u();
            if (scope != null) {
                Modifier capturedModifier = modifier1;
                float capturedThickness = thickness1;
                long capturedStart = colorStart1;
                long capturedMiddle = colorMiddle1;
                long capturedEnd = colorEnd1;
                q2.o_2 capturedBrush = brush;

                scope.d = (composerArg, changedArg) -> invokeGradientDivider(capturedModifier, capturedThickness,
                        capturedStart, capturedMiddle, capturedEnd, capturedBrush, changed12, defaults,
                        (Composer) composerArg, (Integer) changedArg);
            }
        }
    }

    /**
     * Primary variant: alpha defaults to 0.5 and is combined with field a of the composer-read
     * value. Otherwise it follows BottomDecorationDivider_uFdPcIQ step for step, with restart kind
     * 1.
     */
    public static final void PrimaryGradientDivider_uFdPcIQ(
            Modifier modifier1,
            float thickness1,
            float alpha1,
            Composer composer,
            int changed12,
            int defaults
    ) {

        x1.n_2 composerImpl = (x1.n_2) composer;
        composerImpl.d0(290712623);

        int dirty21 = changed12;
        dirty21 |= ((defaults & 1) != 0 ? 6 : ((changed12 & 6) == 0 ? ((composerImpl.g(modifier1)) ? 4 : 2) | changed12 : changed12));

        int thicknessDefaulted = defaults & 2;
        if (thicknessDefaulted != 0) {
            dirty21 |= 48;
        } else if ((changed12 & 48) == 0) {
            boolean cond14 = composerImpl.d(thickness1);
            dirty21 |= ((cond14) ? 32 : 16);
        }

        int alphaDefaulted = defaults & 4;
        if (alphaDefaulted != 0) {
            dirty21 |= 384;
        } else if ((changed12 & 384) == 0) {
            boolean cond13 = composerImpl.d(alpha1);
            dirty21 |= ((cond13) ? 256 : 128);
        }

        boolean cond = ((dirty21 & 147) == 146);
        boolean cond2 = composerImpl.R((dirty21 & 1), !cond);
        if (!cond2) {
            composerImpl.U();

            h1_2 scope = composerImpl.u();
            if (scope != null) {
                scope.d = new ComposableLambdaAdapter(modifier1, thickness1, alpha1, changed12, defaults, 1);
            }

        } else {
            if ((defaults & 1) != 0) {
                modifier1 = androidx.compose.ui.Modifier.Companion;
            }

            thickness1 = (thicknessDefaulted == 0) ? thickness1 : 2;
            alpha1 = (alphaDefaulted == 0) ? alpha1 : 0.5F;

            long middleColor = q2.s_2.c(alpha1, ((e1_2) composerImpl.k(g1_2.a)).a);

            GradientDivider_Q9WFptg(modifier1, thickness1, 0L, middleColor, 0L, null, composerImpl, dirty21 & 126, 52);

            h1_2 scope = composerImpl.u();
            if (scope != null) {
                scope.d = new ComposableLambdaAdapter(modifier1, thickness1, alpha1, changed12, defaults, 1);
            }
        }
    }

    /**
     * Top variant: alpha defaults to 0.3 and is combined with field q, with restart kind 0. The
     * rest matches the bottom variant.
     */
    public static final void TopDecorationDivider_uFdPcIQ(
            Modifier modifier1,
            float thickness1,
            float alpha1,
            Composer composer,
            int changed12,
            int defaults
    ) {

        x1.n_2 composerImpl = (x1.n_2) composer;
        composerImpl.d0(-670827524);

        int dirty21 = changed12;
        dirty21 |= ((defaults & 1) != 0 ? 6 : ((changed12 & 6) == 0 ? ((composerImpl.g(modifier1)) ? 4 : 2) | changed12 : changed12));

        int thicknessDefaulted = defaults & 2;
        if (thicknessDefaulted != 0) {
            dirty21 |= 48;
        } else if ((changed12 & 48) == 0) {
            boolean cond14 = composerImpl.d(thickness1);
            dirty21 |= ((cond14) ? 32 : 16);
        }

        int alphaDefaulted = defaults & 4;
        if (alphaDefaulted != 0) {
            dirty21 |= 384;
        } else if ((changed12 & 384) == 0) {
            boolean cond13 = composerImpl.d(alpha1);
            dirty21 |= ((cond13) ? 256 : 128);
        }

        boolean cond = ((dirty21 & 147) == 146);
        boolean cond2 = composerImpl.R((dirty21 & 1), !cond);
        if (!cond2) {
            composerImpl.U();

            h1_2 scope = composerImpl.u();
            if (scope != null) {
                scope.d = new ComposableLambdaAdapter(modifier1, thickness1, alpha1, changed12, defaults, 0);
            }

        } else {
            if ((defaults & 1) != 0) {
                modifier1 = androidx.compose.ui.Modifier.Companion;
            }

            thickness1 = (thicknessDefaulted == 0) ? thickness1 : 2;
            alpha1 = (alphaDefaulted == 0) ? alpha1 : 0.3F;

            long middleColor = q2.s_2.c(alpha1, ((e1_2) composerImpl.k(g1_2.a)).q);

            GradientDivider_Q9WFptg(modifier1, thickness1, 0L, middleColor, 0L, null, composerImpl, dirty21 & 126, 52);

            h1_2 scope = composerImpl.u();
            if (scope != null) {
                scope.d = new ComposableLambdaAdapter(modifier1, thickness1, alpha1, changed12, defaults, 0);
            }
        }
    }

    /**
     * Called by ComposableLambdaAdapter, which passes thickness first and the modifier second.
     * These entry points swap the two into the restart helpers' order.
     */
    public static kotlin.Unit invokePrimaryGradientDivider(float thickness, Modifier modifier, float alpha, int flags,
            int defaults, Composer composer, int changed) {
        return primaryGradientDividerRestart(modifier, thickness, alpha, flags, defaults, composer, changed);
    }

    /**
     * Called by the base divider's restart lambdas, whose arguments already match the restart
     * helper's order.
     */
    public static kotlin.Unit invokeGradientDivider(Modifier modifier, float thickness, long colorStart, long colorMiddle,
            long colorEnd, q2.o_2 brush, int flags, int defaults, Composer composer, int changed) {
        return gradientDividerRestart(modifier, thickness, colorStart, colorMiddle, colorEnd, brush, flags, defaults,
                composer, changed);
    }

    public static kotlin.Unit invokeBottomDecorationDivider(float thickness, Modifier modifier, float alpha, int flags,
            int defaults, Composer composer, int changed) {
        return bottomDecorationDividerRestart(modifier, thickness, alpha, flags, defaults, composer, changed);
    }

    public static kotlin.Unit invokeTopDecorationDivider(float thickness, Modifier modifier, float alpha, int flags,
            int defaults, Composer composer, int changed) {
        return topDecorationDividerRestart(modifier, thickness, alpha, flags, defaults, composer, changed);
    }

}
