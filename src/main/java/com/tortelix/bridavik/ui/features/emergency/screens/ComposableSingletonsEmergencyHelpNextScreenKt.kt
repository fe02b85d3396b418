/*
 * Prebuilds five composable bodies for a later emergency help page: an 18 sp medium-weight text
 * and a back-arrow icon, both coloured from the composer, then one plain text and two 18 sp bold
 * texts. Each field's lambda is created once and shared. The two fe.e_2 bodies take the composer
 * and change mask. The three fe.f_2 bodies also take a w1_2 value that goes unused.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import app.dispatch2.w1_2
import f2.f_2
import app.coroutines.e1_2
import app.coroutines.g1_2
import app.coroutines.q4_2
import app.coroutines.wa
import x1.n_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Each body only draws when the composer does not skip it; otherwise it skips to the end of its group.
object `ComposableSingletons$EmergencyHelpNextScreenKt` {
    internal val `lambda$45186820`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // changed = 3 gives 3, not 2, so the second argument is true; only a low-bit value of
        // exactly 2 makes it false.
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // The colour comes from casting k(g1_2.a) to e1_2 and reading b; a value of another
            // type throws ClassCastException.
            wa.b(
                "\u4e00\u952e\u6212\u8272 - \u4e0b\u4e00\u9875", null, (composerImpl.k(g1_2.a) as e1_2).b,
                18.sp, null, FontWeight.Medium, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131026
            )
        } else {
            composerImpl.U()
        }
    }, false, 45186820)

    internal val `lambda$700430371`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // The AutoMirrored ArrowBack flips in right-to-left layouts; its content-description
            // literal matches the one on the other screens' back icons.
            q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", null, (composerImpl.k(g1_2.a) as e1_2).b, composerImpl, 48, 4)
        } else {
            composerImpl.U()
        }
    }, false, 700430371)

    internal val `lambda$_730871844`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // A plain text: no size, weight or colour, unlike the two bold bodies after it.
            wa.b(
                "\u6388\u4e88\u6444\u50cf\u5934\u6743\u9650", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -730871844)

    internal val `lambda$_1332580168`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The literal, size and weight are the same as a body on the activities and
            // top-activities screens; each copy is separate, so editing one leaves the others
            // unchanged.
            wa.b(
                "\u8fd8\u662f\u5fcd\u4e0d\u4f4f", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, -1332580168)

    internal val `lambda$538476911`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u6211\u6e05\u9192\u4e86", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, 538476911)
}
