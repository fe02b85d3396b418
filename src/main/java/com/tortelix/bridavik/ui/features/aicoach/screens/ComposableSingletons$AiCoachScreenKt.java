/*
 * Holds two preset Compose content lambdas for the AI coach screen, plus the bodies that draw its
 * title and its input placeholder text. The static block builds both Function2 values once. Each
 * one wraps a ThoughtControlComposableDispatcher that has its own number, inside an f_2 given
 * false and that same key. The getters return those shared instances. Both text bodies follow one
 * pattern: draw the text when composerImpl.R allows it, otherwise call U.
 */
package com.tortelix.bridavik.ui.features.aicoach.screens;

import com.tortelix.bridavik.core.designsystem.ThemeKt;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlComposableDispatcher;

import f2.f_2;

import kotlin.jvm.functions.Function2;

import q2.s_2;

import kotlin.Unit;

import app.coroutines.c5_2;
import app.coroutines.wa;

import t3.m0_2;

import androidx.compose.runtime.Composer;
import x1.n_2;

public final class ComposableSingletons$AiCoachScreenKt {
    public static final ComposableSingletons$AiCoachScreenKt INSTANCE = new ComposableSingletons$AiCoachScreenKt();
    private static Function2 lambda$576777025;
    private static Function2 lambda$2094638523;

    static {
        // The numbers 27 and 28 are all that tell the two dispatchers apart, and each f_2 key
        // repeats the numeric suffix of its field.
        ThoughtControlComposableDispatcher titleDispatcher = new ThoughtControlComposableDispatcher(27);
        lambda$576777025 = new f_2(titleDispatcher, false, 576777025);
        ThoughtControlComposableDispatcher placeholderDispatcher = new ThoughtControlComposableDispatcher(28);
        lambda$2094638523 = new f_2(placeholderDispatcher, false, 2094638523);
    }

    public static Unit placeholderContent(Composer composer, int changed) {
        return lambda_2094638523$lambda$0(composer, changed);
    }

    public static Unit titleContent(Composer composer, int changed) {
        return lambda_576777025$lambda$0(composer, changed);
    }

    private static final Unit lambda_2094638523$lambda$0(Composer composer, int changed) {
        // Worked bits: changed 2 gives notSkipped false and forceFlag 0, changed 3 gives true and
        // 1, and changed 0 gives true and 0.
        boolean notSkipped = (changed & 3) != 2;
        int forceFlag = changed & 1;
        n_2 composerImpl = (n_2) composer;
        if (composerImpl.R(forceFlag, notSkipped)) {
            // The secondary text color goes through s_2.c with 0.6 rather than being used
            // directly, while the title passes its primary color as is; the style here is theme
            // style k, unchanged.
            wa.b("输入您想说的话...", null,
                    s_2.c(0.6F, ThemeKt.getQuittrColors(c5_2.a, composerImpl, 0).getTextSecondary_0d7_KjU()), 0L, null, null,
                    null, 0L, null, 0L, 0, false, 0, 0, c5_2.b(composerImpl).k, composerImpl, 6, 0, 65530);
        } else {
            composerImpl.U();
        }
        return Unit.a;
    }

    private static final Unit lambda_576777025$lambda$0(Composer composer, int changed) {
        boolean notSkipped = (changed & 3) != 2;
        int forceFlag = changed & 1;
        n_2 composerImpl = (n_2) composer;
        if (composerImpl.R(forceFlag, notSkipped)) {
            // Derives the title style from theme style g by overriding it through m0_2.b with
            // d0.e_2.B(20) and x3.l_2.g.
            m0_2 textStyle = m0_2.b(c5_2.b(composerImpl).g, 0L, d0.e_2.B(20), x3.l_2.g, null, null, 0L, null, 0, 0L, null, 16777209);
            wa.b("AI教练", null, ThemeKt.getQuittrColors(c5_2.a, composerImpl, 0).getTextPrimary_0d7_KjU(), 0L, null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 6, 0, 65530);
        } else {
            composerImpl.U();
        }
        return Unit.a;
    }

    public final Function2 getLambda$2094638523$app_release() {
        return lambda$2094638523;
    }

    public final Function2 getLambda$576777025$app_release() {
        return lambda$576777025;
    }
}
