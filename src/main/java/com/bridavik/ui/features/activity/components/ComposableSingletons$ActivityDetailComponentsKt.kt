package com.bridavik.ui.features.activity.components

import f2.f_2
import app.coroutines.q4_2

object `ComposableSingletons$ActivityDetailComponentsKt` {
    internal var `lambda$_676057437`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda__676057437$lambda$0`(composer, `$changed`) }, false, -676057437)
        private set

    @JvmStatic
    private fun `lambda__676057437$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        // shouldExecute is false only when the low two bits of $changed equal 2. composerImpl.R
        // then uses it and bit 0 to choose between drawing and U.
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            q4_2.b(nd.j.n(), "返回", null, q2.s_2.e, composerImpl, 3120, 4)
        } else {
            composerImpl.U()
        }
    }
}
