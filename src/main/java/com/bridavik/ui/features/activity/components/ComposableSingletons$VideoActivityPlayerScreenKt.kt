/*
 * Holds three lambdas, each built once by f_2 from a private body, false and its field's number.
 * They pass a back arrow, a rewind image from d_2.m() and a fast-forward image from sd.a0_2.f() to
 * q4_2.b, all tinted white. Each body runs only when R returns true for its masked $changed and
 * otherwise calls U.
 */
package com.bridavik.ui.features.activity.components

import f2.f_2
import nd.d_2
import app.coroutines.q4_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$VideoActivityPlayerScreenKt` {
    internal var `lambda$_1674767247`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda__1674767247$lambda$0`(composer, `$changed`) }, false, -1674767247)
        private set

    internal var `lambda$100434415`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda_100434415$lambda$0`(composer, `$changed`) }, false, 100434415)
        private set

    internal var `lambda$956755639`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda_956755639$lambda$0`(composer, `$changed`) }, false, 956755639)
        private set

    @JvmStatic
    private fun `lambda_100434415$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        // Only bits 0x1 and 0x2 matter. A $changed of 2 makes shouldExecute false, while 3 makes
        // it true.
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            val imageVector = d_2.m()
            val tint = Color.White
            // The label 快退10秒 means "rewind 10 seconds". Its size comes from layout.d_2.o with
            // 32f, matching the fast-forward image below.
            q4_2.b(
                imageVector,
                "快退10秒",
                androidx.compose.foundation.layout.d_2.o(j2.p_2.a, 32f),
                tint,
                composerImpl,
                3504,
                0
            )
        } else {
            composerImpl.U()
        }
    }

    @JvmStatic
    private fun `lambda_956755639$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            val imageVector = sd.a0_2.f()
            val tint = Color.White
            q4_2.b(
                imageVector,
                "快进10秒",
                androidx.compose.foundation.layout.d_2.o(j2.p_2.a, 32f),
                tint,
                composerImpl,
                3504,
                0
            )
        } else {
            composerImpl.U()
        }
    }

    @JvmStatic
    private fun `lambda__1674767247$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            val imageVector = Icons.AutoMirrored.Filled.ArrowBack
            val tint = Color.White
            // The back arrow uses 24f rather than the 32f given to the rewind and fast-forward
            // images, and its label 返回 means "back".
            q4_2.b(
                imageVector,
                "返回",
                androidx.compose.foundation.layout.d_2.o(j2.p_2.a, 24f),
                tint,
                composerImpl,
                3504,
                0
            )
        } else {
            composerImpl.U()
        }
    }
}
