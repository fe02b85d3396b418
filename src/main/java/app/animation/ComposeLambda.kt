/*
 * Packs four captured values and a branch selector into one two-argument function object, and
 * invoke casts the captures for the branch chosen by kind. Most branches treat the first argument
 * as a composer and the second as changed bits. Some of them skip their body when the bits and E()
 * allow it; others forward the captures to a composable call. Branch 1 instead reads one ZIP extra
 * field from a reader and writes timestamps into three captured holders. The secondary
 * constructors fix kind to 0, 4 or 5 and place their arguments into the captured slots, so each
 * one must feed the branch whose casts match that order.
 */
package app.animation

import app.dispatch2.k2_2
import n.w2_2
import app.coroutines.a2_2
import app.coroutines.g2_2
import app.coroutines.g3_2
import app.coroutines.h3_2
import app.coroutines.i3_2
import app.coroutines.j2_2
import u0.l1_2
import u0.o1
import u0.r1
import u0.t1_2
import u0.u1_2
import x1.b2_2
import x1.c1_2
import java.io.IOException

class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.n_2(2), fe.e_2 {

    /**
     * flags is ignored, and kind is fixed to 0.
     */
    constructor(
        content: fe.a_2?,
        modifier: j2.s_2?,
        state: n0_2?,
        onExtractPin: fe.e_2?,
        flags: Int,
    ) : this(content as Any?, modifier, state, onExtractPin, 0)

    /**
     * text goes into third and modifier into second, matching the casts in branch 4. flags is
     * ignored.
     */
    constructor(
        first: Any?,
        text: String?,
        modifier: j2.s_2?,
        content: f2.f_2?,
        flags: Int,
    ) : this(first, modifier, text, content, 4)

    /**
     * theme, modifier, scope and content land in first through fourth for branch 5. flags is
     * ignored.
     */
    constructor(
        theme: xc.g0_2?,
        flags: Int,
        scope: t3.m0_2?,
        modifier: j2.s_2?,
        content: fe.f_2?,
    ) : this(theme, modifier, scope, content, 5)

    override fun invoke(o: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as x1.l_2
                // The second invoke argument is not read. x1.b_2.w(1) is passed as the last
                // argument instead.
                i9.a_2.b(first as fe.a_2, second as j2.s_2, third as n0_2, fourth as fe.e_2, composer, x1.b_2.w(1))
                return rd.q_2.a
            }
            1 -> {
                // o is the extra field's tag and o2 is its data size in bytes.
                val tag = (o as Number).toInt()
                val size = (o2 as Number).toLong()
                val reader = first as qf.c0_2
                // Extended timestamp extra field (0x5455): a flags byte followed by the enabled times
                if (tag == 21589) {
                    if (size < 1L) throw IOException("bad zip: extended timestamp extra too short")
                    val flags = reader.readByte().toInt()
                    // Bits 0, 1 and 2 of the flags byte enable the modification, access and
                    // creation times, each four bytes long.
                    val hasM = (flags and 0x1) == 0x1
                    val hasA = (flags and 0x2) == 0x2
                    val hasC = (flags and 0x4) == 0x4
                    // verify total length: 1 + 4 * (# of enabled fields)
                    val needed = 1L + (if (hasM) 4 else 0) + (if (hasA) 4 else 0) + (if (hasC) 4 else 0)
                    // For example, flags 0x3 needs 1 + 4 + 4 = 9 bytes, so a size of 5 fails here.
                    if (size < needed) throw IOException("bad zip: extended timestamp extra too short")

                    if (hasM) (second as kotlin.jvm.internal.z_2).a = reader.g() * 1000L   // seconds -> millis
                    // Each value from reader.g() is scaled by 1000. A holder whose bit is clear
                    // keeps its previous value.
                    if (hasA) (third as kotlin.jvm.internal.z_2).a = reader.g() * 1000L
                    if (hasC) (fourth as kotlin.jvm.internal.z_2).a = reader.g() * 1000L
                }
                // Any other tag falls through without reading anything from reader.
                return rd.q_2.a
            }
            2 -> {
                val composer = o as x1.l_2
                val changed = (o2 as Number).toInt()
                val zero: Int = 0

                // When the low two bits equal 2 and E() is true, the whole body is skipped through
                // U().
                if ((changed and 3) == 2 && (composer as x1.n_2).E()) {
                    composer.U()
                } else {
                    val progressValue = first as o1
                    val progressRangeValue = second as u0.y
                    val specFactory = k2_2(progressRangeValue, 5)
                    val translation: t1_2 = u1_2.a
                    val current = progressValue.a.c()
                    val impl = composer as x1.n_2
                    impl.b0(-438678252)
                    val key = third
                    // Alpha starts at 1 when the current state equals third and at 0 otherwise.
                    // The target alpha applies the same test to the target state, so alpha moves
                    // toward 1 only when third becomes the target.
                    val initialAlpha = if (current == key) 1.0f else 0.0f
                    impl.q(false)
                    val targetState = (progressValue.d as b2_2).value
                    impl.b0(-438678252)
                    val targetAlpha = if (targetState == key) 1.0f else 0.0f
                    impl.q(false)
                    val alpha: l1_2 = r1.b(
                        progressValue,
                        initialAlpha,
                        targetAlpha,
                        specFactory.invoke(progressValue.f(), impl, zero) as u0.y,
                        translation,
                        impl,
                        0
                    )
                    val alphaChanged = impl.g(alpha)
                    var cached = impl.O()
                    // The wrapper over alpha is kept in the composer slot. It is rebuilt only when
                    // alpha changed or the slot still holds x1.k.a.
                    if (alphaChanged || cached === x1.k.a) {
                        cached = t0.a0_2(alpha, 0)
                        impl.m0(cached)
                    }
                    val modifier = androidx.compose.ui.graphics.a_2.a(j2.p_2.a, cached as fe.c_2)
                    val content = fourth as f2.f_2
                    val measurePolicy = a1.p_2.e(j2.c_2.a, false)
                    val compositeKeyHash = impl.P
                    val localMap: c1_2 = impl.m()
                    val materialized = j2.a_2.c(modifier, impl)
                    val factory = i3.j.b

                    // Emit the layout node that hosts the content
                    impl.f0()
                    // impl.O chooses between creating a node with factory and calling p0(). The
                    // same flag also forces the hash write below.
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.p0()
                    }
                    x1.b_2.u(i3.j.g, measurePolicy, impl)
                    x1.b_2.u(i3.j.f, localMap, impl)
                    val setCompositeKeyHash = i3.j.j
                    // The composite key hash is written when impl.O is set or when the stored slot
                    // value differs from P.
                    if (impl.O || impl.O() != compositeKeyHash) {
                        w2_2.u(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    x1.b_2.u(i3.j.d, materialized, impl)
                    // content receives third as its first argument, the same value the alpha tests
                    // compare against.
                    content.invoke(key, impl, zero)
                    impl.q(true)
                }
                return rd.q_2.a
            }
            3 -> {
                val composer = o as x1.l_2
                val changed = (o2 as Number).toInt()
                val averageFps = first as h3_2

                if ((changed and 3) == 2 && (composer as x1.n_2).E()) {
                    composer.U()
                } else {
                    // The single captured object is read three ways: through b(), through e of d's
                    // value, and through a().
                    val value = averageFps as i3_2
                    val value2 = value.b()
                    val selected = ((value.d as b2_2).value as u1.q_2).e
                    val value3 = value.a()
                    val impl = composer as x1.n_2
                    val empty = x1.k.a
                    // Both callbacks are keyed on the same object. Each is cached in its own slot
                    // and rebuilt only when that object changed or the slot is empty, with 1 and 2
                    // choosing the j2_2 variant.
                    val firstChanged = impl.g(averageFps)
                    var onFirst = impl.O()
                    if (firstChanged || onFirst === empty) {
                        onFirst = j2_2(averageFps, 1)
                        impl.m0(onFirst)
                    }
                    val secondChanged = impl.g(averageFps)
                    var onSecond = impl.O()
                    if (secondChanged || onSecond === empty) {
                        onSecond = j2_2(averageFps, 2)
                        impl.m0(onSecond)
                    }

                    // The rest of the captures are forwarded in this order, with 0 as the final
                    // argument.
                    g3_2.k(
                        value2,
                        selected,
                        value3,
                        onFirst as fe.c_2,
                        onSecond as fe.c_2,
                        second as u1.o_2,
                        value.a,
                        third as g2_2,
                        value.b,
                        fourth as a2_2,
                        impl,
                        0
                    )
                }
                return rd.q_2.a
            }
            4 -> {
                val composer = o as x1.l_2
                val context = third as String?
                val modifier = second as j2.s_2
                val content = fourth as f2.f_2
                // The incoming o2 is ignored, and the fixed value from x1.b_2.w(1573249) is passed
                // instead.
                val dirty = x1.b_2.w(1573249)
                x9.o_2.e(first, context, modifier, content, composer, dirty)
                return rd.q_2.a
            }
            else -> {
                val composer = o as x1.l_2
                // This branch masks the changed bits with 11 rather than 3 before the skip test.
                if (((o2 as Number).toInt() and 11) == 2 && (composer as x1.n_2).E()) {
                    composer.U()
                } else {
                    val colorScheme = xc.l0_2.b(first as xc.g0_2, composer)
                    val safetyScope = third as t3.m0_2
                    val modifier = second as j2.s_2
                    val content = fourth as fe.f_2
                    // content and modifier are wrapped through f2.g_2.b. They are then passed with
                    // scope to the function that xc.l0_2.b returns for the theme.
                    colorScheme.invoke(
                        safetyScope,
                        f2.g_2.b(composer, 599927538, xc.s0_2(0, content, modifier)),
                        composer,
                        48
                    )
                }
                return rd.q_2.a
            }
        }
    }
}
