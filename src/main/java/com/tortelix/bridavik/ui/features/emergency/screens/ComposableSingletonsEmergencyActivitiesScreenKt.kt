/*
 * Prebuilds five composable bodies for an emergency activities screen: an 18 sp medium-weight
 * text, a back-arrow icon and three 18 sp bold texts. Each is an object field, so its lambda is
 * created once, when the object is first used, and every caller shares it. The two fe.e_2 bodies
 * receive the composer and a change mask. The three fe.f_2 bodies also receive a w1_2 value, which
 * they ignore.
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
object `ComposableSingletons$EmergencyActivitiesScreenKt` {
    /**
     * The last Int given to f_2 equals the number in the field name, with the leading underscore
     * standing for a minus sign; keep the two in step.
     */
    internal val `lambda$_1166308568`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // The second argument is true unless the two low bits of changed are exactly 2: changed =
        // 2 gives false, and changed = 0 gives true.
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // The colour is the b field of what k returns for g1_2.a; any other type makes the
            // cast throw ClassCastException.
            wa.b(
                "\u7d27\u6025\u6d3b\u52a8", null, (composerImpl.k(g1_2.a) as e1_2).b, 18.sp, null, FontWeight.Medium,
                null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131026
            )
        } else {
            composerImpl.U()
        }
    }, false, -1166308568)

    internal val `lambda$_327026361`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", null, (composerImpl.k(g1_2.a) as e1_2).b, composerImpl, 48, 4)
        } else {
            composerImpl.U()
        }
    }, false, -327026361)

    internal val `lambda$445768021`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // Bodies with the extra w1_2 parameter test mask 0x11, not 3: changed = 16 gives false,
        // and changed = 17 gives true.
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u8fd8\u662f\u5fcd\u4e0d\u4f4f", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, 445768021)

    internal val `lambda$1848310668`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u793e\u533a\u6c42\u52a9", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, 1848310668)

    internal val `lambda$_1918416179`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u6211\u6e05\u9192\u4e86", null, 0L, 18.sp, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 199686, 0, 131030
            )
        } else {
            composerImpl.U()
        }
    }, false, -1918416179)
}
