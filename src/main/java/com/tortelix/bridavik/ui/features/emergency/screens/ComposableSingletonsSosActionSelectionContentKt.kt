/*
 * Prebuilds two composable bodies for selecting an SOS action. Each one emits a single plain text
 * with no size, weight or colour and ignores its w1_2 argument. Each field's lambda is created
 * once and shared.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import app.dispatch2.w1_2
import f2.f_2
import app.coroutines.wa
import x1.n_2

// Each body only draws when the composer does not skip it; otherwise it skips to the end of its group.
object `ComposableSingletons$SosActionSelectionContentKt` {
    internal val `lambda$_1264856380`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // Bits 0 and 4 of changed decide the check: changed = 16 gives false, and changed = 1
        // gives true.
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                "\u6682\u4e0d\u884c\u52a8", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1264856380)

    internal val `lambda$_361668968`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Its first two escapes are the same as the literal above, but the two strings are
            // edited separately.
            wa.b(
                "\u6682\u65f6\u4e0d\u505a\u4efb\u4f55\u884c\u52a8", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -361668968)
}
