/*
 * Holds one lambda, built once with the object by f_2 with key 1894934327, whose body calls only R
 * and, when R returns false, U.
 */
package com.bridavik.ui.features.activity.components

import f2.f_2

object `ComposableSingletons$VideoActivityPageKt` {
    internal var `lambda$1894934327`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda_1894934327$lambda$0`(composer, `$changed`) }, false, 1894934327)
        private set

    @JvmStatic
    private fun `lambda_1894934327$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        // For example, a $changed of 2 gives false, while 0, 1 and 3 all give true.
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        if (!composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            composerImpl.U()
        }
    }
}
