/*
 * Prebuilds five composable bodies for an emergency top-activities screen, in the same layout as
 * the activities screen. There is an 18 sp medium-weight text and a back-arrow icon, both coloured
 * from the composer, and three 18 sp bold texts. The icon and the three bold literals are the same
 * as on that screen; only the medium-weight literal and the keys differ. Two bodies take the
 * composer and mask, and three also take an unused w1_2.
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
object `ComposableSingletons$EmergencyTopActivitiesScreenKt` {
    /**
     * The key passed to f_2 must match the field name; a copy pasted from the activities screen
     * would clash otherwise.
     */
    internal val `lambda$_1247241714`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // changed = 2 gives the low bits 2, so the second argument is false; any other low-bit
        // value gives true.
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // k(g1_2.a) is cast to e1_2 and its b is used as the colour; another type would throw
            // ClassCastException.
            wa.b(
                "\u7ec8\u6781\u7edd\u62db", null, (composerImpl.k(g1_2.a) as e1_2).b, 18.sp, null, FontWeight.Medium,
                null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131026
            )
        } else {
            composerImpl.U()
        }
    }, false, -1247241714)

    internal val `lambda$545633517`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // It repeats the same composer colour lookup as the text above.
            q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", null, (composerImpl.k(g1_2.a) as e1_2).b, composerImpl, 48, 4)
        } else {
            composerImpl.U()
        }
    }, false, 545633517)

    internal val `lambda$_778118533`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // Bits 0 and 4 are tested: changed = 16 gives false, and changed = 17 gives true.
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The literal, 18 sp size and bold weight are the same as in the matching
            // activities-screen body.
            wa.b(
                "\u8fd8\u662f\u5fcd\u4e0d\u4f4f", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, -778118533)

    internal val `lambda$234041202`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u793e\u533a\u6c42\u52a9", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, 234041202)

    internal val `lambda$455952883`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u6211\u6e05\u9192\u4e86", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, 455952883)
}
