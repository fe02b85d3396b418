/*
 * Draws a fixed two-character label as a small badge. The label takes its text colour from a
 * composition local and its background from the same colour at 10% alpha, padded 5 by 2 inside a
 * shape built with radius 4. When the gate on the changed flags rejects the call, the body is
 * skipped through U. In both cases a restart callback is then attached to the current scope, so
 * the badge can be re-invoked with the same flags.
 */
package com.tortelix.bridavik.ui.features.im2.components;

import androidx.compose.foundation.a_2;

import com.tortelix.bridavik.ui.features.forum.screens.ForumSharedComponentLambda;

import i1.d_2;
import i1.e_2;

import j2.p_2;

import q2.s_2;

import kotlin.Unit;

import app.coroutines.bb_2;
import app.coroutines.cb;
import app.coroutines.e1_2;
import app.coroutines.g1_2;
import app.coroutines.wa;

import t3.m0_2;

import x1.b_2;
import x1.h1_2;
import x1.h2_2;
import androidx.compose.runtime.Composer;
import x1.n_2;

public final class Im2OfficialBadgeKt {
    public static final void Im2OfficialBadge(Composer composer, int changed) {
        n_2 composerImpl = (n_2) composer;
        composerImpl.d0(4029375);
        // The body runs only when R accepts the low bit of changed together with whether changed
        // is nonzero. Otherwise U is called and nothing is emitted.
        if (composerImpl.R(changed & 1, changed != 0)) {
            m0_2 labelStyle = ((bb_2) composerImpl.k(cb.a)).o;
            h2_2 colorsLocal = g1_2.a;
            long textColor = ((e1_2) composerImpl.k(colorsLocal)).a;
            // Background is the text color at 10% alpha
            long backgroundColor = s_2.c(0.1F, ((e1_2) composerImpl.k(colorsLocal)).a);
            d_2 shape = e_2.b(4);
            wa.b("官方", androidx.compose.foundation.layout.a_2.l(a_2.b(p_2.a, backgroundColor, shape), 5, 2),
                    textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 6, 0,
                    65528);
        } else {
            composerImpl.U();
        }
        h1_2 scope = composerImpl.u();
        if (scope != null) {
            // The restart object captures the original changed value; the scope is null-checked
            // because u can return none.
            scope.d = new ForumSharedComponentLambda(changed, 23);
        }
    }

    private static final Unit Im2OfficialBadge$lambda$0(int changed, Composer composer, int force) {
        // Bit 1 is ORed in and the result is passed through b_2.w before re-entering, so the
        // restarted call never arrives with a changed value of 0.
        Im2OfficialBadge(composer, b_2.w(changed | 1));
        return Unit.a;
    }

    public static Unit officialBadgeRestart(int changed, Composer composer, int force) {
        return Im2OfficialBadge$lambda$0(changed, composer, force);
    }
}
