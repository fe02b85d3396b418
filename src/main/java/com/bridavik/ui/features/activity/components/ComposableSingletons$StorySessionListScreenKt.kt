/*
 * Follows the same layout as the audio session list singletons but with story wording. It holds
 * three once-built lambdas, each made by f_2 from a private body, false and the field's number.
 * The Button-named body passes 重试 (retry) in white to wa.b, and the Card-named body builds an
 * empty-story message. The last body calls only R and, when R returns false, U.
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

object `ComposableSingletons$StorySessionListScreenKt` {
    internal var `lambda$_1605599512`: fe.e_2 =
        f_2({ composer: x1.l_2, `$changed`: Int -> `lambda__1605599512$lambda$0`(composer, `$changed`) }, false, -1605599512)
        private set

    internal var `lambda$34580145`: fe.f_2 =
        f_2({ scope: w1_2, composer: x1.l_2, `$changed`: Int ->
            `lambda_34580145$lambda$0`(scope, composer, `$changed`)
        }, false, 34580145)
        private set

    internal var `lambda$_908310870`: fe.f_2 =
        f_2({ scope: a1.a0_2, composer: x1.l_2, `$changed`: Int ->
            `lambda__908310870$lambda$0`(scope, composer, `$changed`)
        }, false, -908310870)
        private set

    @JvmStatic
    private fun `lambda_34580145$lambda$0`(
        Button: w1_2,
        composer: x1.l_2,
        `$changed`: Int
    ): Unit {
        // Masking with 0x11 leaves 0, 1, 16 or 17. Only 16 makes shouldExecute false, for example
        // when $changed is 0x10 or 0x30.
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
    private fun `lambda__1605599512$lambda$0`(composer: x1.l_2, `$changed`: Int): Unit {
        val shouldExecute = (`$changed` and 0x3) != 2
        val composerImpl = composer as x1.n_2
        // The test is inverted. U runs only when R returns false, and when R returns true this
        // body makes no further calls.
        if (!composerImpl.R(`$changed` and 0x1, shouldExecute)) {
            composerImpl.U()
        }
    }

    @JvmStatic
    private fun `lambda__908310870$lambda$0`(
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
            // The following order stays fixed: f0, then l or p0 depending on O, then the b_2.u
            // setters, the key hash step, the three wa.b calls and finally q(true).
            composerImpl.f0()
            if (composerImpl.O) {
                composerImpl.l(NewInstance)
            } else {
                composerImpl.p0()
            }
            b_2.u(i3.j.g, ui, composerImpl)
            b_2.u(i3.j.f, currentCompositionLocalMap, composerImpl)
            val setCompositeKeyHash = i3.j.j
            // Writing the key hash is skipped when O is false and O() already equals the value
            // read from P before f0.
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
            // The title 暂无故事 (no stories yet) is white, 18 sp and medium weight. It sits after the
            // 48 sp 📭 and gets 8f through a_2.o, where the emoji got 16f.
            wa.b(
                "暂无故事", androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, 0.0f, 0.0f, 8f, 7), white,
                titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 200118, 0, 131024
            )
            val hintSize = 14.sp
            // The hint, "no story files are available in the current collection", is 14 sp, with
            // its color built by q2.s_2.c from 0.8f and white.
            wa.b(
                "当前合集中没有可用的故事文件", null, q2.s_2.c(0.8f, white), hintSize, null, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composerImpl, 3462, 0, 131058
            )
            composerImpl.q(true)
        } else {
            composerImpl.U()
        }
    }
}
