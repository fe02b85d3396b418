/*
 * Prebuilds three composable bodies: a back-arrow icon and two 18 sp texts, with no font weight on
 * either text. The icon and the first text take their colour from the fixed value s_2.e, not from
 * the composer, and the second text passes 0L. The icon body takes only the composer and mask, and
 * the text bodies also take an unused w1_2.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import app.dispatch2.w1_2
import f2.f_2
import q2.s_2
import app.coroutines.q4_2
import app.coroutines.wa
import x1.n_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.unit.sp

// Each body only draws when the composer does not skip it; otherwise it skips to the end of its group.
object `ComposableSingletons$LegacyEmergencyHelpContentKt` {
    internal val `lambda$_1649266763`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // The tint is s_2.e, so it does not follow the e1_2 colour that other screens read
            // through g1_2.a.
            q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", null, s_2.e, composerImpl, 3120, 4)
        } else {
            composerImpl.U()
        }
    }, false, -1649266763)

    internal val `lambda$_1602107275`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The font size is held in a local only for this call; the next body passes 18.sp
            // inline, which gives the same size.
            val fontSize = 18.sp
            // The same literal is used on the activities screens, but here it has no bold weight
            // and has an s_2.e colour.
            wa.b(
                "\u8fd8\u662f\u5fcd\u4e0d\u4f4f", null, s_2.e, fontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 3462, 0, 131058
            )
        } else {
            composerImpl.U()
        }
    }, false, -1602107275)

    internal val `lambda$1699594803`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The colour is 0L here, unlike the s_2.e on the text above.
            wa.b(
                "\u6211\u6e05\u9192\u4e86", null, 0L, 18.sp, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 3078, 0, 131062
            )
        } else {
            composerImpl.U()
        }
    }, false, 1699594803)
}
