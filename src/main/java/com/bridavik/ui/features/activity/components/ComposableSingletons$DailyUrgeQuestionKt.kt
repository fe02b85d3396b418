/*
 * Stores one lambda, built once with the object, whose TextButton-named body passes the label 清除选择
 * (clear selection) and composerImpl to wa.b when R returns true. Otherwise it calls U.
 */
package com.bridavik.ui.features.activity.components

import app.dispatch2.w1_2
import f2.f_2
import app.coroutines.wa

object `ComposableSingletons$DailyUrgeQuestionKt` {
    internal var `lambda$_1051102634`: fe.f_2 =
        f_2({ scope: w1_2, composer: x1.l_2, `$changed`: Int ->
            `lambda__1051102634$lambda$0`(scope, composer, `$changed`)
        }, false, -1051102634)
        private set

    @JvmStatic
    private fun `lambda__1051102634$lambda$0`(
        TextButton: w1_2,
        composer: x1.l_2,
        `$changed`: Int
    ): Unit {
        // For example, a $changed of 16 masks to 16, so shouldExecute is false, and 17 masks to
        // 17, so it is true. No other bits affect the result.
        val shouldExecute = (`$changed` and 0x11) != 16
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            wa.b(
                "清除选择", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }
}
