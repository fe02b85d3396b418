/*
 * Packs many two-argument lambdas into one class. The kind value picks a branch in invoke, and
 * first, second and third carry that branch's captured values, which are cast to whatever types
 * the branch needs. Kind 0 splits a constrained width into column sizes and positions for a lazy
 * vertical grid. Kinds 1 to 12 take a composer and an int of change flags, then either forward the
 * captures to another composable function or emit layout nodes and run content inside them. Any
 * other kind reads float arguments and feeds the difference to a scroll state. The casts are
 * unchecked, so a capture of the wrong type only fails, with ClassCastException, when invoke runs.
 */
package app.lambda

import app.dispatch2.o1
import androidx.compose.foundation.layout.LayoutWeightElement
import g3.e1_2
import g3.k0_2
import g3.p0_2
import app.text.layout.y0_2
import j3.b1_2
import j3.n1_2
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import n.w2_2
import app.coroutines.c2_2
import app.coroutines.cb
import app.coroutines.f2_2
import app.coroutines.g1_2
import app.coroutines.ga_2
import app.coroutines.ha_2
import app.coroutines.j5_2
import app.coroutines.r6_2
import app.coroutines.u1_2
import w1.l0_2
import x0.i1_2
import x0.k1_2
import x1.x0_2

/**
 * Arity 2 is passed to Lambda to match Function2. What first, second and third mean depends wholly
 * on kind, so each instance must be built with its captures in the order its branch casts them.
 */
@Suppress("UNCHECKED_CAST")
class GridContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes kind from the fifth argument and drops the fourth, so two instances that differ only
     * in that argument behave the same.
     */
    constructor(first: Any?, second: Any?, third: Any?, unusedTag: Int, kind: Int) : this(first, second, third, kind)

    /**
     * Reorders its arguments: padding goes to first and value to second, which is the order branch
     * 10 reads them in, and kind is fixed at 10.
     */
    constructor(value: x0_2, padding: o1, content: Function2<*, *, *>) : this(padding, value, content, 10)

    /**
     * columnScope, weight and emptyModifier are read before the switch for every kind, though only
     * some branches use them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val columnScope = a1.b0_2.a
        val weight = 1.0f
        val emptyModifier = j2.p_2.a
        when (kind) {
            0 -> {
                val density = p1 as f4.c_2
                val constraints = (p2 as f4.a_2).a
                val paddingValues = first as o1
                // Column sizes come from dividing this width, so a maximum equal to Int.MAX_VALUE
                // is rejected before any arithmetic.
                if (f4.a_2.i(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val layoutDirection = f4.m_2.Ltr
                // Padding is resolved with a fixed Ltr direction. Start and end are summed into
                // horizontalPadding, which goes through density.k0 before it is subtracted from
                // the width.
                val startPadding = androidx.compose.foundation.layout.a_2.f(paddingValues, layoutDirection)
                val horizontalPadding =
                    androidx.compose.foundation.layout.a_2.e(paddingValues, layoutDirection) + startPadding

                // resolved content constraints
                val availableWidth = f4.a_2.i(constraints) - density.k0(horizontalPadding)
                val cells = second as GridColumns
                val arrangement = third as a1.e_2
                // The gap comes from the arrangement and goes through density.k0. A row of count
                // columns has count - 1 gaps.
                val spacing = density.k0(arrangement.a())
                val count = cells.count
                val usableWidth = availableWidth - (count - 1) * spacing
                // Example: availableWidth 100, count 3 and spacing 4 give usableWidth 92, baseSize
                // 30 and remainder 2. The sizes become [31, 31, 30], which with two gaps of 4 add
                // back to 100. A count of 0 throws ArithmeticException here.
                val baseSize = usableWidth / count
                val remainder = usableWidth % count
                // the first columns take one extra pixel each until the remainder is used up
                val sizes = ArrayList<Int>(count)
                for (column in 0 until count) {
                    sizes.add((if (column < remainder) 1 else 0) + baseSize)
                }
                val sizeArray = sizes.toIntArray()
                // positions starts as zeros and is handed to arrangement.b together with the sizes
                // and the full availableWidth, not usableWidth. The returned value wraps sizeArray
                // and positions together.
                val positions = IntArray(sizeArray.size)
                arrangement.b(density, availableWidth, sizeArray, f4.m_2.Ltr, positions)
                return r9.c_2(5, sizeArray, positions)
            }

            1 -> {
                val composer = p1 as x1.l_2
                (p2 as Number).toInt()
                // Forwards the three captures with a fixed flag value from x1.b_2.w. The incoming
                // int is read but not passed on. Kinds 3, 4, 9, 11 and 12 follow the same
                // forwarding pattern with their own callees and flag values.
                y0_2.h(first as j2.s_2, second as n1.h0_2, third as f2.f_2, composer, x1.b_2.w(385))
                return Unit
            }

            2 -> {
                val composer = p1 as x1.l_2
                val changed = (p2 as Number).toInt()
                // shouldCompose is false only when the low two bits of changed equal 2. For
                // example, changed 6 (binary 110) gives 2 and so false, while changed 7 gives 3
                // and so true. R receives this together with bit 0, and when R returns false, U
                // runs instead of the content.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as x1.n_2
                if (composerImpl.R(changed and 1, shouldCompose)) {
                    n1_2.a(first as j3.w_2, second as b1_2, third as Function2<*, *, *>, composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as x1.l_2
                (p2 as Number).toInt()
                n1_2.a(first as i3.o1, second as b1_2, third as Function2<*, *, *>, composer, x1.b_2.w(1))
                return Unit
            }

            4 -> {
                val composer = p1 as x1.l_2
                (p2 as Number).toInt()
                t1.a0_2.b(first as f2.f_2, second as j2.s_2, third as f2.f_2, composer, x1.b_2.w(391))
                return Unit
            }

            5 -> {
                val composer = p1 as x1.l_2
                // When the low two bits of the flags equal 2 and E() returns true, U() runs and no
                // node is emitted. Kinds 6, 7, 8 and 10 repeat this early exit.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipper = composer as x1.n_2
                    if (skipper.E()) {
                        skipper.U()
                        return Unit
                    }
                }
                val verticalArrangement = a1.i_2.g
                val leading = first as f2.f_2
                val trailing = second as Function2<*, *, *>
                val labelContent = third as f2.f_2
                // Emits an outer node using columnPolicy with two children: a box holding leading,
                // then a box around the label content. For each node, P and m() are read before
                // f0, and the setters run after the node is created or reused.
                val columnPolicy = a1.x_2.a(verticalArrangement, j2.c_2.m, composer, 6)
                val composerImpl = composer as x1.n_2
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = j2.a_2.c(emptyModifier, composer)
                val nodeFactory = i3.j.b
                // emit a layout node: create or reuse it, then apply policy, locals, hash and modifier
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = i3.j.g
                x1.b_2.u(setMeasurePolicy, columnPolicy, composer)
                val setLocalMap = i3.j.f
                x1.b_2.u(setLocalMap, columnLocals, composer)
                val setCompositeHash = i3.j.j
                // The hash setter runs when a node was just created (O is true) or when O()
                // differs from columnHash, so an unchanged reused node skips it. The same test
                // guards the hash in every branch that emits nodes.
                if (composerImpl.O || composerImpl.O() != columnHash) {
                    w2_2.u(columnHash, composerImpl, columnHash, setCompositeHash)
                }
                val setModifier = i3.j.d
                x1.b_2.u(setModifier, columnModifier, composer)

                // The box takes columnScope.b on an empty modifier and a top-start policy. leading
                // runs inside it with columnScope as receiver and 6 as flags, and the q(true) that
                // follows closes this box before the label node opens.
                val boxModifier = columnScope.b(emptyModifier, false)
                val topStart = j2.c_2.a
                val boxPolicy = a1.p_2.e(topStart, false)
                val boxHash = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxMaterialized = j2.a_2.c(boxModifier, composer)
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                x1.b_2.u(setMeasurePolicy, boxPolicy, composer)
                x1.b_2.u(setLocalMap, boxLocals, composer)
                if (composerImpl.O || composerImpl.O() != boxHash) {
                    w2_2.u(boxHash, composerImpl, boxHash, setCompositeHash)
                }
                x1.b_2.u(setModifier, boxMaterialized, composer)
                leading.invoke(columnScope, composer, 6)
                composerImpl.q(true)

                // The label node's modifier is columnScope.a with j2.c_2.o, passed through a_2.j
                // with f2_2.a.
                val labelModifier = androidx.compose.foundation.layout.a_2.j(
                    columnScope.a(emptyModifier, j2.c_2.o),
                    f2_2.a
                )
                val labelPolicy = a1.p_2.e(topStart, false)
                val labelHash = composerImpl.P
                val labelLocals = composerImpl.m()
                val labelMaterialized = j2.a_2.c(labelModifier, composer)
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                x1.b_2.u(setMeasurePolicy, labelPolicy, composer)
                x1.b_2.u(setLocalMap, labelLocals, composer)
                if (composerImpl.O || composerImpl.O() != labelHash) {
                    w2_2.u(labelHash, composerImpl, labelHash, setCompositeHash)
                }
                x1.b_2.u(setModifier, labelMaterialized, composer)
                w1.f_2.a
                // u1.s_2.b receives the values from g1_2.d and from cb.a with LabelLarge, plus a
                // keyed composable lambda that wraps trailing and labelContent.
                u1.s_2.b(
                    g1_2.d(composer, 26),
                    cb.a(l0_2.LabelLarge, composer),
                    f2.g_2.e(642347978, c2_2(trailing, labelContent, 1), composer),
                    composer,
                    384
                )
                // Two closes: the first ends the label node and the second ends the outer node.
                // This matches the three f0 calls with three q(true) calls; dropping one would
                // leave the nesting unbalanced.
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }

            6 -> {
                val composer = p1 as x1.l_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipper = composer as x1.n_2
                    if (skipper.E()) {
                        skipper.U()
                        return Unit
                    }
                }
                // The modifier chains first through a_2.m with j5_2.d, then through a_2.p, then
                // through nd.e_2.A with second. Content runs inside a single node with columnScope
                // as receiver and 6 as flags.
                val modifier = nd.e_2.A(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.a_2.m(first as j2.s_2, 0.0f, j5_2.d, 1),
                        2
                    ),
                    second as v0.n1_2
                )
                val content = third as f2.f_2
                val policy = a1.x_2.a(a1.i_2.c, j2.c_2.m, composer, 0)
                val composerImpl = composer as x1.n_2
                val hash = composerImpl.P
                val locals = composerImpl.m()
                val materialized = j2.a_2.c(modifier, composer)
                val nodeFactory = i3.j.b
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                x1.b_2.u(i3.j.g, policy, composer)
                x1.b_2.u(i3.j.f, locals, composer)
                val setCompositeHash = i3.j.j
                if (composerImpl.O || composerImpl.O() != hash) {
                    w2_2.u(hash, composerImpl, hash, setCompositeHash)
                }
                x1.b_2.u(i3.j.d, materialized, composer)
                content.invoke(columnScope, composer, 6)
                composerImpl.q(true)
                return Unit
            }

            7 -> {
                val composer = p1 as x1.l_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipper = composer as x1.n_2
                    if (skipper.E()) {
                        skipper.U()
                        return Unit
                    }
                }
                if (!(1.0f > 0.0)) {
                    val message = "invalid weight ${1.0f}; must be greater than zero"
                    throw IllegalArgumentException(message.toString())
                }
                // first and second are only null-checked here and never invoked. Each one that is
                // non-null turns its padding argument into j5_2.c, while the other stays 0f. The
                // weight element receives 1.0f and true.
                val modifier = androidx.compose.foundation.layout.a_2.o(
                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                    if ((first as Function2<*, *, *>?) != null) j5_2.c else 0f,
                    0.0f,
                    if ((second as Function2<*, *, *>?) != null) j5_2.c else 0f,
                    0.0f,
                    10
                )
                val content = third as Function2<Any?, Any?, Any?>
                val policy = a1.p_2.e(j2.c_2.a, false)
                val composerImpl = composer as x1.n_2
                val hash = composerImpl.P
                val locals = composerImpl.m()
                val materialized = j2.a_2.c(modifier, composer)
                val nodeFactory = i3.j.b
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                x1.b_2.u(i3.j.g, policy, composer)
                x1.b_2.u(i3.j.f, locals, composer)
                val setCompositeHash = i3.j.j
                if (composerImpl.O || composerImpl.O() != hash) {
                    w2_2.u(hash, composerImpl, hash, setCompositeHash)
                }
                x1.b_2.u(i3.j.d, materialized, composer)
                // Content is invoked with flags 0 and no scope receiver, unlike kinds 5 and 6.
                content.invoke(composer, 0)
                composerImpl.q(true)
                return Unit
            }

            8 -> {
                val composer = p1 as x1.l_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipper = composer as x1.n_2
                    if (skipper.E()) {
                        skipper.U()
                        return Unit
                    }
                }
                val composerImpl = composer as x1.n_2
                // Three remembered values are read with O() in a fixed order. Each is created and
                // stored with m0 only when O() returns the x1.k.a sentinel. Keeping this order on
                // every pass lets each read find what the same step stored before.
                var remembered = composerImpl.O()
                val empty = x1.k.a
                if (remembered == empty) {
                    remembered = ha_2()
                    composerImpl.m0(remembered)
                }
                val holder = remembered as ha_2
                val modifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f)
                val contents = listOf(
                    first as f2.f_2,
                    second as Function2<*, *, *>,
                    f2.g_2.e(1236693605, a1.u_2(17, third as Function3<*, *, *, *>, holder), composerImpl)
                )
                var rememberedPolicy = composerImpl.O()
                if (rememberedPolicy == empty) {
                    // ga_2 is built from holder, and g3.q0_2 at the next step is built from that
                    // policy. Once stored, both are reused, so the third content lambda and the
                    // measure policy share the same holder instance.
                    rememberedPolicy = ga_2(holder)
                    composerImpl.m0(rememberedPolicy)
                }
                val multiPolicy = rememberedPolicy as p0_2
                // e1_2.f merges the three content lambdas into one, which runs inside the node
                // with flags 0.
                val combined = e1_2.f(contents)
                var rememberedMeasurePolicy = composerImpl.O()
                if (rememberedMeasurePolicy == empty) {
                    rememberedMeasurePolicy = g3.q0_2(multiPolicy)
                    composerImpl.m0(rememberedMeasurePolicy)
                }
                val policy = rememberedMeasurePolicy as k0_2
                val hash = composerImpl.P
                val locals = composerImpl.m()
                val materialized = j2.a_2.c(modifier, composerImpl)
                val nodeFactory = i3.j.b
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                x1.b_2.u(i3.j.g, policy, composerImpl)
                x1.b_2.u(i3.j.f, locals, composerImpl)
                val setCompositeHash = i3.j.j
                if (composerImpl.O || composerImpl.O() != hash) {
                    w2_2.u(hash, composerImpl, hash, setCompositeHash)
                }
                x1.b_2.u(i3.j.d, materialized, composerImpl)
                combined.invoke(composerImpl, 0)
                composerImpl.q(true)
                return Unit
            }

            9 -> {
                val composer = p1 as x1.l_2
                (p2 as Number).toInt()
                u1.s_2.a(
                    first as androidx.lifecycle.w_2,
                    second as Function1<*, *>,
                    third as Function0<*>,
                    composer,
                    x1.b_2.w(1)
                )
                return Unit
            }

            10 -> {
                val composer = p1 as x1.l_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipper = composer as x1.n_2
                    if (skipper.E()) {
                        skipper.U()
                        return Unit
                    }
                }
                val modifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "Container")
                // The draw modifier receives a property reference to second's getValue, not a
                // value read at this point, together with the padding from first.
                val valueGetter = j3.q_2(0, 2, x0_2::class.java, second as x0_2, "value", "getValue()Ljava/lang/Object;")
                val padding = first as o1
                r6_2.a
                val drawModifier = androidx.compose.ui.draw.a_2.c(modifier, u1_2(6, valueGetter, padding))
                val content = third as Function2<Any?, Any?, Any?>
                // This policy is built with true as its second argument, where kinds 5 and 7 pass
                // false.
                val policy = a1.p_2.e(j2.c_2.a, true)
                val composerImpl = composer as x1.n_2
                val hash = composerImpl.P
                val locals = composerImpl.m()
                val materialized = j2.a_2.c(drawModifier, composer)
                val nodeFactory = i3.j.b
                composerImpl.f0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                x1.b_2.u(i3.j.g, policy, composer)
                x1.b_2.u(i3.j.f, locals, composer)
                val setCompositeHash = i3.j.j
                if (composerImpl.O || composerImpl.O() != hash) {
                    w2_2.u(hash, composerImpl, hash, setCompositeHash)
                }
                x1.b_2.u(i3.j.d, materialized, composer)
                content.invoke(composer, 0)
                composerImpl.q(true)
                return Unit
            }

            11 -> {
                val composer = p1 as x1.l_2
                (p2 as Number).toInt()
                nd.k.c(first as o5.n_2, second as v5.c_2, third as f2.f_2, composer, 385)
                return Unit
            }

            12 -> {
                val composer = p1 as x1.l_2
                (p2 as Number).toInt()
                // Kind 12 passes two strings and a modifier, with its own fixed flag value.
                vc.o_2.a(first as String, second as String, third as j2.s_2, composer, x1.b_2.w(3457))
                return Unit
            }

            else -> {
                // The branch for every kind outside 0 to 12. p1 is the new position and p2 is read
                // but unused. previous.element holds the running total that has been applied so
                // far.
                val value = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val previous = first as Ref.FloatRef
                val delta = value - previous.element
                val scrollState = second as k1_2
                val scope = third as i1_2
                val offset = scrollState.g(scrollState.c(delta))
                val target = scope.a
                val consumed = scrollState.c(scrollState.f(k1_2.a(target, target.h, offset, 1)))
                // previous grows by what scrollState.c returns, not by delta. For example,
                // previous 10 and value 25 give delta 15; if 12 comes back, previous becomes 22,
                // so a repeated value of 25 next time yields a delta of 3.
                previous.element += consumed
                return Unit
            }
        }
    }
}
