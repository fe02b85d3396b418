/*
 * Runs one of 29 fixed behaviours chosen by kind, casting the two stored operands first and second
 * to whatever that branch expects. Each instance is built with a fixed kind and operands, so
 * repeated invoke calls rerun the same branch against whatever state the operands hold at that
 * moment. Most branches return Unit; a few return Boolean.TRUE, a nullable object or a computed
 * value. Any kind outside 0 to 27 takes the final branch, and a kind paired with operands of the
 * wrong type fails only when invoked, with a ClassCastException.
 */
package app.lambda

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.room.l1_2
import androidx.room.u0_2
import g3.v0_2
import i3.g1_2
import i3.k0_2
import i3.m0_2
import i3.n0_2
import i3.o0_2
import i3.r0_2
import i3.s1_2
import i3.v1_2
import i3.w1_2
import i3.z0_2
import app.text.layout.a2_2
import app.text.layout.d1_2
import app.text.layout.d2_2
import app.text.layout.k1_2
import app.text.layout.q0_2
import j3.b1_2
import j3.s2_2
import j3.u2_2
import java.util.LinkedHashSet
import n1.j0_2
import app.coroutines.b9_2
import app.coroutines.d4_2
import app.coroutines.e8_2
import app.coroutines.f8_2
import app.coroutines.u5_2
import app.coroutines.z8_2
import t3.l0_2
import x1.b2_2
import x1.h1_2
import x1.x0_2

/**
 * The fields are JvmField, so callers read kind, first and second directly; the Lambda arity of 0
 * matches the Function0 contract, since invoke takes no arguments.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    // The text state argument is not stored; only the range and the handler are kept.
    constructor(textState: d2_2, range: t3.e_2<*>, uriHandler: b1_2) : this(12, range, uriHandler)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
            // Branches 0, 2 and 3 share one shape: read the current value from the receiver and a
            // second value from the scope, then pass the scope, the current value and ac.j of both
            // to the branch's handler.
            0 -> run {
        val receiver = first as x1.b0_2<*>
        val currentState = receiver.value as i_2
        val scope = second as e0_2
        val nextState = scope.b.f.value as le.g_2<i_2>
        j(scope, currentState, ac.j(nextState, currentState))
    }
            // The event is forwarded unchanged, and the result of g is dropped in favour of Unit.
            1 -> run {
        val target = first as c3.d_2
        val event = second as j2.r_2
        target.g(event)
        Unit
    }
            2 -> run {
        val receiver = first as x1.b0_2<*>
        val currentState = receiver.value as e1.d_2
        val scope = second as e1.x_2
        val nextState = (scope.a.h as d1.i0<*>).value as le.g_2<e1.d_2>
        e1.e_2(scope, currentState, ac.j(nextState, currentState))
    }
            3 -> run {
        val receiver = first as x1.b0_2<*>
        val currentState = receiver.value as f1.p_2
        val scope = second as f1.d_2
        val nextState = (scope.c.f as d1.i0<*>).value as le.g_2<f1.p_2>
        f1.q_2(scope, currentState, ac.j(nextState, currentState))
    }
            4 -> run {
        // A non-null first operand is returned as is; the coordinator path is tried only when
        // first is null.
        val viewNode = first as p2.c_2?
        if (viewNode != null) viewNode else {
            val coordinator = second as g1_2
            // When Y0().n_3 is false the branch yields null, so callers must handle a null result.
            if (coordinator.Y0().n_3) nd.h_2.a(0L, u0_2.B(coordinator.c)) else null
        }
    }
            5 -> run {
        val context = first as Context
        // The e field of the second operand must hold a String, or the cast throws before A is
        // called.
        he.a_2.A(context, (second as e5.b_2).e as String)
    }
            6 -> run {
        val nodes: z0_2 = (first as i3.g0_2).F
        val ref = second as kotlin.jvm.internal.z_2<Any?>
        // Bit 8 of the head node's d field is checked first, so the whole walk is skipped when
        // that head does not carry the flag.
        if (((nodes.f as j2.r_2).d and 8) != 0) {
            var current: j2.r_2? = nodes.e as w1_2
            while (current != null) {
                // Only nodes whose c field has bit 8 set start a depth-first search of their own
                // child chain.
                if ((current.c and 8) != 0) {
                    var child: j2.r_2? = current
                    // The stack is created lazily, with room for 16, and only when some node has
                    // two or more flagged children.
                    var stack: z1.e_2<j2.r_2?>? = null
                    while (child != null) {
                        if (child is v1_2) {
                            val modifierNode = child as v1_2
                            // When E() is true, a fresh q3.k replaces whatever ref held, so later
                            // nodes write into the newest boundary rather than one set up earlier.
                            if (modifierNode.E()) {
                                val boundary = q3.k()
                                ref.a = boundary
                                boundary.d = true
                            }
                            if (modifierNode.z0()) {
                                (ref.a as q3.k).c = true
                            }
                            // Every v1_2 node receives the object currently held in ref, whether
                            // or not it created it.
                            modifierNode.t(ref.a as q3.z_2)
                        } else if ((child.c and 8) != 0 && child is i3.n_2) {
                            var nextNode: j2.r_2? = child.p
                            var count = 0
                            while (nextNode != null) {
                                if ((nextNode.c and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        child = nextNode
                                    } else {
                                        if (stack == null) {
                                            stack = z1.e_2(arrayOfNulls<j2.r_2>(16))
                                        }
                                        if (child != null) {
                                            stack.b(child)
                                            child = null
                                        }
                                        stack.b(nextNode)
                                    }
                                }
                                nextNode = nextNode.f
                            }
                            // A single matching child is visited directly without using the stack.
                            if (count == 1) continue
                        }
                        // Pops the next pending node from the stack. This is reached when the
                        // current node had zero or several flagged children.
                        child = i3.f_2.f(stack)
                    }
                }
                current = current.e
            }
        }
        Unit
    }
            7 -> run {
        val fn = (first as s1_2).a.c()
        // When c() returns null nothing runs; otherwise the second operand is wrapped in m0_2
        // before the function sees it.
        if (fn != null) {
            val semanticsPropertyReceiver = m0_2(second as n0_2)
            fn.invoke(semanticsPropertyReceiver)
        }
        Unit
    }
            8 -> run {
        val measurePassDelegate = first as r0_2
        val rootNode: k0_2 = measurePassDelegate.f
        // Before b() runs, each child moves its index i into h and has i set to Int.MAX_VALUE. Any
        // child b() does not reassign is then still at MAX_VALUE afterwards.
        rootNode.h = 0
        val sorted = rootNode.a.z()
        val data = sorted.a
        for (index in 0 until sorted.c) {
            // The !! throws if a child has no q, so every child is assumed to have one.
            val subNode = (data[index] as i3.g0_2).G.q!!
            subNode.h = subNode.i
            subNode.i = Int.MAX_VALUE
            if (subNode.j_2 == i3.e0_2.InLayoutBlock) {
                subNode.j_2 = i3.e0_2.NotUsed
            }
        }
        // Both names refer to the same rootNode.a object; the later steps read the same child list
        // again.
        val oldRootNode = rootNode.a
        val newRootNode = rootNode.a
        val sorted2 = oldRootNode.z()
        val data2 = sorted2.a
        for (index in 0 until sorted2.c) {
            val subNode2 = (data2[index] as i3.g0_2).G.q!!
            subNode2.r.d = false
        }
        val measureLayout = measurePassDelegate.f().M
        if (measureLayout != null) {
            // The h flag of every child's W0() holds measureLayout.h only while b() runs and is
            // reset to false afterwards. The second check reads M again, so the reset is skipped
            // if M has become null.
            val canMultiMeasure = measureLayout.h

            val nodes = newRootNode.o() as z1.b_2<i3.g0_2?>
            for (index3 in 0 until nodes.a.c) {
                val node = nodes[index3] as i3.g0_2
                val measurePolicy = node.F.d as g1_2
                val subWrapper = measurePolicy.W0()
                if (subWrapper != null) {
                    subWrapper.h = canMultiMeasure
                }
            }
        }
        val lookaheadPassDelegate = (second as o0_2).H0()
        lookaheadPassDelegate.b()
        if (measurePassDelegate.f().M != null) {
            val origins = newRootNode.o() as z1.b_2<i3.g0_2?>
            for (index4 in 0 until origins.a.c) {
                val rootNode1 = origins[index4] as i3.g0_2
                val measurePolicy1 = rootNode1.F.d as g1_2
                val subWrapper1 = measurePolicy1.W0()
                if (subWrapper1 != null) {
                    subWrapper1.h = false
                }
            }
        }
        val sorted3 = newRootNode.z()
        val data3 = sorted3.a
        for (index2 in 0 until sorted3.c) {
            val subNode3 = (data3[index2] as i3.g0_2).G.q!!
            // Example: a child had i = 3, so h became 3 and i became MAX_VALUE; if b() left i
            // untouched, 3 != MAX_VALUE triggers x0(true), but if b() set i to 0 no call is made.
            val previousIndex = subNode3.h
            val currentIndex = subNode3.i
            if (previousIndex != currentIndex && currentIndex == Int.MAX_VALUE) {
                subNode3.x0(true)
            }
        }
        val sorted4 = newRootNode.z()
        val data4 = sorted4.a
        for (index5 in 0 until sorted4.c) {
            val subNode4 = (data4[index5] as i3.g0_2).G.q!!
            val alignmentLines = subNode4.r
            // Copies the d flag cleared earlier, and possibly set again during b(), into e, once
            // all other child updates are done.
            alignmentLines.e = alignmentLines.d
        }
        Unit
    }
            9 -> run {
        val newValue = first as y3.b0_2
        val selection = newValue.b
        val ref2 = second as x0_2<Any?>
        // The holder is written only when the b or c parts differ, so an equal value causes no
        // write.
        if (!l0_2.a(selection, (ref2.value as y3.b0_2).b) ||
            !kotlin.jvm.internal.m_2.a(newValue.c, (ref2.value as y3.b0_2).c)) {
            ref2.value = newValue
        }
        Unit
    }
            10 -> run {
        val textState = first as d2_2?
        var transformed: t3.g_2? = null
        // A null text state skips all work, and the branch returns the second operand.
        if (textState != null) {
            val lastExtras = textState.d
            // With no extras the stored c is reused. If it is null, the second operand is returned
            // instead.
            if (lastExtras.isEmpty()) {
                transformed = textState.c
            } else {
                // With extras, a new t3.d_2 is seeded with a_6, each extra runs in order against
                // one shared k1_2 scope, and the result of i() is cached in c. This is rebuilt on
                // every invoke.
                val tmp2 = t3.d_2()
                tmp2.c(textState.a_6)
                val scope = k1_2(tmp2)
                val size = lastExtras.size
                for (i in 0 until size) {
                    val executeExtra = lastExtras[i] as fe.c_2<k1_2, Unit>
                    executeExtra.invoke(scope)
                }
                transformed = tmp2.i()
            }
            textState.c = transformed
        }
        transformed ?: (second as t3.g_2?)
    }
            11 -> run {
        val functions = (first as d1_2).u
        val mod = y3.k((second as y3.l_2).e)
        functions.invoke(mod)
        // Always returns Boolean.TRUE, whatever functions did.
        java.lang.Boolean.TRUE
    }
            12 -> run {
        val resource = (first as t3.e_2<*>).a
        val childView = resource as t3.n_2
        val io = second as b1_2
        when (childView) {
            is t3.m_2 -> try {
                val pixelValue = childView as t3.m_2
                io.a(pixelValue.a)
            } catch (ignored: IllegalArgumentException) { }
            is t3.l_2 -> {
                val clickable = childView as t3.l_2
                // The call is skipped when c is null. Items of any other type do nothing.
                clickable.c?.a(clickable)
            }
            else -> Unit
        }
        Unit
    }
            13 -> run {
        val ownerView = first as j3.w_2
        val channel = second as KeyEvent
        // Branches 13 and 14 pass the same two kinds of operand in opposite order: d takes the
        // view first, c takes the event first.
        j3.w_2.d(ownerView, channel)
    }
            14 -> run {
        val ownerView = first as j3.w_2
        val event = second as MotionEvent
        j3.w_2.c(event, ownerView)
    }
            15 -> run {
        val composeView = first as j3.w_2
        val off: ViewGroup = composeView.`getAndroidViewsHandler$ui_release`()
        val holder = second as i4.q_2
        // The holder is taken out of the view group, then out of the holder-to-node map, and the
        // node that removal returns is used as the key to clear the reverse map.
        off.removeViewInLayout(holder)
        val node = composeView.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder)
        composeView.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder().remove(node)
        // 0 is the platform's auto importance for accessibility.
        holder.setImportantForAccessibility(0)
        Unit
    }
            16 -> run {
        val receiver = second as j3.e0_2
        val scrollScope = first as s2_2
        val startListener = scrollScope.e
        val topListener = scrollScope.f
        val startDiff = scrollScope.c
        val topDiff = scrollScope.d
        // Each offset is the listener's current value minus the last recorded one. Example: a
        // recorded 10f and a current 14f give 4f. With no recorded value yet, the offset is 0.
        val offsetStart = if (startListener != null && startDiff != null) ((startListener.a as fe.a_2<*>).invoke() as Number).toFloat() - startDiff else 0f
        val offsetTop = if (topListener != null && topDiff != null) ((topListener.a as fe.a_2<*>).invoke() as Number).toFloat() - topDiff else 0f
        if (offsetStart != 0f || offsetTop != 0f) {
            val beforeLeft = receiver.z(scrollScope.a)
            val foundLeftParent = receiver.s().b(receiver.n) as u2_2?
            try {
                if (foundLeftParent != null) {
                    val provider = receiver.p
                    if (provider != null) {
                        val a: Rect = receiver.k(foundLeftParent)
                        provider.a.setBoundsInScreen(a)
                    }
                }
            } catch (ignored: IllegalStateException) { }
            val foundRightParent = receiver.s().b(receiver.o) as u2_2?
            try {
                if (foundRightParent != null) {
                    val rightProvider = receiver.q
                    if (rightProvider != null) {
                        val a: Rect = receiver.k(foundRightParent)
                        rightProvider.a.setBoundsInScreen(a)
                    }
                }
            } catch (ignored: IllegalStateException) { }
            receiver.d.invalidate()
            // Listeners are recorded under beforeLeft, and v is called, only when the parent found
            // there has both a and a.c set.
            val foundCenterParent = receiver.s().b(beforeLeft) as u2_2?
            if (foundCenterParent != null) {
                val optional = foundCenterParent.a
                if (optional != null) {
                    val layoutNode = optional.c
                    if (layoutNode != null) {
                        if (startListener != null) {
                            receiver.s.h(beforeLeft, startListener)
                        }
                        if (topListener != null) {
                            receiver.t.h(beforeLeft, topListener)
                        }
                        receiver.v(layoutNode)
                    }
                }
            }
        }
        // The recorded values are refreshed on every call, even when nothing moved, so the next
        // call measures only the new change.
        if (startListener != null) {
            scrollScope.c = (startListener.a as fe.a_2<*>).invoke() as Float?
        }
        if (topListener != null) {
            scrollScope.d = (topListener.a as fe.a_2<*>).invoke() as Float?
        }
        Unit
    }
            17 -> run {
        val handle = first as n1.h0_2
        val semanticsOwner = second as x0_2<*>
        val selectionState = (semanticsOwner.value as f4.l_2).a
        val textLayoutResult = handle.i()
        val packedOffset = run l2@{
            if (textLayoutResult != null) {
                val d = textLayoutResult.a
                val anchorInfo = handle.d
                val referenceCharacterRange: t3.g_2? = if (anchorInfo != null) anchorInfo.a.a else null
                if (referenceCharacterRange != null && referenceCharacterRange.b.length != 0) {
                    val position = (handle.p as b2_2<*>).value as q0_2?
                    val whenIndex = if (position == null) -1 else j0_2.`$SwitchMap$j1$q0_2`[position.ordinal]
                    if (whenIndex != -1) {
                        val offset = when (whenIndex) {
                            // Example: with l().b = 0x0000000500000009, indices 1 and 2 take the
                            // high half (5) and index 3 takes the low half (9).
                            1, 2 -> handle.l().b shr 32
                            3 -> handle.l().b and 0xffffffffL
                            else -> throw androidx.media3.exoplayer.k0_2()
                        }.toInt()
                        val anchorInfo2 = handle.d
                        if (anchorInfo2 != null) {
                            val rect: a2_2? = anchorInfo2.d()
                            if (rect != null) {
                                val rect3 = handle.d
                                if (rect3 != null) {
                                    val textRange2 = rect3.a.a
                                    if (textRange2 != null) {
                                        // The mapped offset is clamped into the range 0 to the
                                        // length of the reference text.
                                        val a = m9.w_2.j(handle.b.v(offset), 0, textRange2.b.length)
                                        val b = p2.b_2.d(rect.d(d))
                                        val a2 = rect.a
                                        val leftIndex = a2.f(a)
                                        val b2 = a2.b
                                        val start = a2.g(leftIndex)
                                        val end = a2.h(leftIndex)
                                        // The coordinate is clamped between the line's start and
                                        // end, whichever of the two is smaller.
                                        val v1 = m9.w_2.i(b, Math.min(start, end), Math.max(start, end))
                                        // The clamped value is accepted when selectionState passes
                                        // f4.l_2.a against 0L, or when it moved no more than half
                                        // the high 32 bits. Example: a high half of 40 allows a
                                        // distance of up to 20.
                                        if (f4.l_2.a(selectionState, 0L) || !(Math.abs(b - v1) > ((selectionState shr 32).toInt() / 2).toFloat())) {
                                            val lineTop = b2.d(leftIndex)
                                            // The vertical value is the midpoint of the line's two
                                            // bounds. Example: 100 and 120 give 110.
                                            val v2 = (b2.b(leftIndex) - lineTop) / 2 + lineTop
                                            return@l2 nd.g_2.b(v1, v2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Packed value used when no position can be computed.
            9205357640488583168L
        }
        // Both paths, the computed pair and the fallback, are wrapped in p2.b_2.
        p2.b_2(packedOffset)
    }
            18 -> run {
        val builder = first as n2.b_2
        builder.q.invoke(second as n2.c_2)
        Unit
    }
            19 -> run {
        val ref = first as kotlin.jvm.internal.z_2<Any?>
        ref.a = (second as o2.v_2).R0()
        Unit
    }
            20 -> run {
        val tracker = (first as q9.c_2).a
        val weakLifecycleObserver = second as q9.b_2
        synchronized(tracker.c) {
            // The lock on tracker.c makes the removal and the emptiness check one step, and f()
            // runs only when this removal empties the set; an absent observer or remaining entries
            // leave it untouched.
            if ((tracker.e as LinkedHashSet<Any?>).remove(weakLifecycleObserver) &&
                (tracker.e as LinkedHashSet<Any?>).isEmpty()) {
                tracker.f()
            }
        }
        Unit
    }
            21 -> run {
        val state = first as e8_2
        // The coroutine is launched only when state.b.d accepts PartiallyExpanded, yet TRUE is
        // returned either way.
        if ((state.b.d as fe.c_2<Any?, Any?>).invoke(f8_2.PartiallyExpanded) as Boolean) {
            qe.e0_2.y(second as qe.c0_2, null, null, u5_2(state, null, 5), 3)
        }
        java.lang.Boolean.TRUE
    }
            22 -> run {
        val newValue = first as b9_2
        val node = second as d4_2
        // Work happens only when the new value differs from node.a. This branch does not write
        // node.a itself.
        if (!kotlin.jvm.internal.m_2.a(newValue, node.a)) {
            sd.r_2.T(node.b, z8_2(newValue, 1))
            val cached: h1_2? = node.c
            if (cached != null) {
                val composition = cached.b
                if (composition != null) {
                    // p is called on the cached composition only when both the cache and its b are
                    // present.
                    composition.p(cached, null)
                }
            }
        }
        Unit
    }
            23 -> run {
        (first as se.l_2<Any?>).l(second)
        Unit
    }
            24 -> run {
        val listener = first as u1.e0_2
        val accessibilityManager = second as AccessibilityManager
        // The state listener is always removed. The touch-exploration listener is removed only
        // when one is stored in b.
        accessibilityManager.removeAccessibilityStateChangeListener(listener)
        val touchExplorationStateChangeListener = listener.b
        touchExplorationStateChangeListener?.let { accessibilityManager.removeTouchExplorationStateChangeListener(it) }
        // On SDK levels below 33 the c listener is left alone even when it is set.
        if (Build.VERSION.SDK_INT >= 33) {
            val serviceId = listener.c
            if (serviceId != null) {
                u1.b0_2.b(accessibilityManager, serviceId)
            }
        }
        Unit
    }
            25 -> run {
        val receiver = first as r9.r_2
        val stretchOverscroll = receiver.n as u1.m_2
        val velocity = second
        val offset = receiver.h().d(velocity)
        // A NaN from d skips the animation update, but w(velocity) still runs afterwards.
        if (!offset.isNaN()) {
            val animation = stretchOverscroll.a
            (animation.j_2 as x1.v1_2).k(offset)
            (animation.k as x1.v1_2).k(0.0f)
            receiver.x(null)
        }
        receiver.w(velocity)
        Unit
    }
            26 -> run {
        val receiver = first as kotlin.jvm.internal.z_2<Any?>
        receiver.a = i3.f_2.i(second as v0.d0_2, v0_2.a)
        Unit
    }
            27 -> run {
        val scope = first as qe.c0_2
        val result = second as u0.b_2
        // The launch is fire-and-forget; the branch returns Unit without waiting for it.
        qe.e0_2.y(scope, null, null, l1_2(result, null, 16), 3)
        Unit
    }
            else -> run {
        val receiver = first as r0.h0_2<*>
        val r = second as x1.t_2
        val elements = receiver.b
        val metadata = receiver.a
        // Each metadata long covers eight slots, and lastIndex is size minus 2. Example: a size of
        // 3 gives lastIndex 1, so groups 0 and 1 are read; a size below 2 visits nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            // Walks the packed metadata groups and visits every occupied slot.
            while (true) {
                var slot = metadata[i]
                // A group is scanned byte by byte only when the mask test differs from the
                // constant; otherwise all eight slots are skipped together.
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // For i below lastIndex the shift gives 0, so all 8 bytes are read; at i ==
                    // lastIndex it gives 1, so only 7 are read.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (slotIndex in 0 until bitCount) {
                        if ((slot and 0xffL) < 128L) {
                            // The slot index is group times 8 plus position. Example: group 2,
                            // byte 3 reads element 19.
                            r.x(elements[(i shl 3) + slotIndex])
                        }
                        slot = slot shr 8
                    }
                    // A short count means the final group was just scanned, so the loop stops. A
                    // skipped final group ends the loop through the lastIndex check instead.
                    if (bitCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        Unit
    }
        }
}
