/*
 * Holds three lambdas, each built once with the object by passing a private body, false and the
 * number from the field name to f_2. The Button-named body passes the label 重试 (retry) in white to
 * wa.b. The Card-named body lays out an empty-session message. The third body calls only R and,
 * when R returns false, U. Every body first casts the composer to x1.n_2 and gates its work on R.
 */
package com.bridavik.ui.features.activity.components

import app.dispatch2.w1_2
import f2.f_2
import n.w2_2
import app.coroutines.wa
import x1.b_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object `ComposableSingletons$AudioSessionListScreenKt` {
    internal var `lambda$_971406261`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda__971406261$lambda$0`(composer, `$changed`) }, false, -971406261)
        private set

    internal var `lambda$_378739998`: fe.f_2 =
        f_2({ scope: w1_2, composer: x1.l_2, `$changed`: Int ->
            `lambda__378739998$lambda$0`(scope, composer, `$changed`)
        }, false, -378739998)
        private set

    internal var `lambda$_547853495`: fe.f_2 =
        f_2({ scope: a1.a0_2, composer: x1.l_2, `$changed`: Int ->
            `lambda__547853495$lambda$0`(scope, composer, `$changed`)
        }, false, -547853495)
        private set

    @JvmStatic
    private fun `lambda__378739998$lambda$0`(
        Button: w1_2,
        composer: x1.l_2,
        `$changed`: Int
    ): Unit {
        // Only bits 0x1 and 0x10 of $changed count here. For example, 0x10 alone masks to 16 and
        // gives false, while 0x11 masks to 17 and 0x00 masks to 0, and both of those give true.
        val shouldExecute = (`$changed` and 0x11) != 16
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            wa.b(
                "重试", null, Color.White, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 390, 0, 131066
            )
        } else {
            composerImpl.U()
        }
    }

    @JvmStatic
    private fun `lambda__547853495$lambda$0`(
        Card: a1.a0_2,
        composer: x1.l_2,
        `$changed`: Int
    ): Unit {
        val shouldExecute = (`$changed` and 0x11) != 16
        val composerImpl = composer as x1.n_2
        if (composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            val baseModifier = j2.p_2.a
            val modifier = androidx.compose.foundation.layout.a_2.k(baseModifier, 24f)
            val single = j2.c_2.n
            val ui = a1.x_2.a(a1.i_2.c, single, composerImpl, 48)
            val currentCompositeKeyHash = composerImpl.P
            val currentCompositionLocalMap = composerImpl.m()
            val modifier2 = j2.a_2.c(modifier, composerImpl)
            val NewInstance = i3.j.b
            // From here the calls run in a fixed order. First f0, then l with NewInstance when O
            // is true or p0 otherwise. After that come the b_2.u setters and the three wa.b calls,
            // and q(true) runs last.
            composerImpl.f0()
            if (composerImpl.O) {
                composerImpl.l(NewInstance)
            } else {
                composerImpl.p0()
            }
            b_2.u(i3.j.g, ui, composerImpl)
            b_2.u(i3.j.f, currentCompositionLocalMap, composerImpl)
            val setCompositeKeyHash = i3.j.j
            // The key hash from P is written through w2_2.u only when O is true or when O() no
            // longer equals that hash.
            if (composerImpl.O || composerImpl.O() != currentCompositeKeyHash) {
                w2_2.u(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
            }
            b_2.u(i3.j.d, modifier2, composerImpl)
            val emojiSize = 48.sp
            wa.b(
                "📭", androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, 0.0f, 16f, 7), 0L,
                emojiSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 3126, 0, 131060
            )
            val titleSize = 18.sp
            val titleWeight = FontWeight.Medium
            val white = Color.White
            // The title 暂无会话 (no sessions yet) is white, 18 sp and medium weight. The 📭 above it
            // is 48 sp and gets 16f through a_2.o, while the title gets 8f.
            wa.b(
                "暂无会话", androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, 0.0f, 8f, 7), white,
                titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 200118, 0, 131024
            )
            val hintSize = 14.sp
            // The hint, "no audio files are available in the current collection", is 14 sp, and
            // its color comes from q2.s_2.c with 0.8f and white.
            wa.b(
                "当前合集中没有可用的音频文件", null, q2.s_2.c(0.8f, white), hintSize, null, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composerImpl, 3462, 0, 131058
            )
            composerImpl.q(true)
        } else {
            composerImpl.U()
        }
    }

    @JvmStatic
    private fun `lambda__971406261$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        // This mask keeps only bits 0x1 and 0x2. A $changed of 2 gives false, while 0, 1 or 3 give
        // true.
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        if (!composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            composerImpl.U()
        }
    }
}
