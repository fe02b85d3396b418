package com.tortelix.bridavik.ui.components;

import j2.s_2;

import x1.h1_2;
import x1.l_2;

public final class HomeStartupCoverKt {

    private static final rd.q_2 homeStartupCoverRestart(
            s_2 modifier1,
            int flags1,
            int defaults2,
            l_2 composer1,
            int changed
    ) {
        HomeStartupCover(modifier1, composer1, x1.b_2.w(flags1 | 1), defaults2);
        return rd.q_2.a;
    }

    /**
     * Startup cover image. Its only parameter is the modifier, defaulted by bit 1 of defaults.
     */
    public static final void HomeStartupCover(s_2 modifier1, l_2 composer, int changed12, int defaults) {

        x1.n_2 composerImpl = (x1.n_2) composer;
        composerImpl.d0(48418947);

        int dirty21 = changed12;
        dirty21 |= ((defaults & 1) != 0 ? 6 : ((changed12 & 6) == 0 ? ((composerImpl.g(modifier1)) ? 4 : 2) | changed12 : changed12));

        // The second argument is false only when bit 0 is clear and the modifier slot holds its
        // low value 2.
        boolean shouldExecute = composerImpl.R((dirty21 & 1), (dirty21 & 3) != 2);
        if (shouldExecute) {
            if ((defaults & 1) != 0) {
                modifier1 = j2.p_2.a;
            }

            // Full-size startup cover image from a drawable resource.
            nd.d_2.a(nd.e_2.s(2131230979, composerImpl, 0), null, modifier1.h(androidx.compose.foundation.layout.d_2.c), null, g3.i_2.a, 0.0F, composerImpl, 24624, 104);

        } else {
            composerImpl.U();
        }

        // Registered on both branches with the caller's original changed12 and defaults.
        h1_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new ComposeSectionDispatcher(modifier1, changed12, defaults, 0);
        }
    }

    public static rd.q_2 invokeHomeStartupCover(s_2 modifier, int flags, int defaults, l_2 composer, int changed) {
        return homeStartupCoverRestart(modifier, flags, defaults, composer, changed);
    }

}
