/*
 * Bundles many small deferred actions into one Runnable: the kind given at construction selects
 * the branch that run() takes, and obj is cast to whatever that branch expects. A kind paired with
 * the wrong object therefore fails with ClassCastException only when run, not when built. Kinds 0
 * to 14 each have a fixed branch, and every other kind treats obj as a y3.f0_2 whose queued
 * keyboard commands are collapsed and applied. Some branches guard on state held by obj, such as a
 * done flag or a locked counter, so running the same instance again may do nothing.
 */
package app.builder

import app.dispatch.g1_2
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.LinkedHashSet
import qe.m1_2
import app.builder.q_2
import app.builder.x0_2
import app.builder.y0_2

class TaskRunnable(val obj: Any?, val kind: Int) : Runnable {
    /**
     * Builds a kind 1 runnable around obj.
     */
    constructor(obj: c0.z0_2?, extra: c0.b1_2?) : this(obj, 1)

    override fun run() {
        when (kind) {
            0 -> (obj as c0.i_2).a()
            1 -> (obj as c0.z0_2).a()
            2 -> (obj as androidx.lifecycle.z0_2).let { holder ->
                if (!holder.b) {
                    nd.j.l(null, (holder.d as q_2).f.z == 7)
                    if ((holder.d as q_2).c()) (holder.d as q_2).f.G(true) else (holder.d as q_2).f.H(true)
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val set = obj as LinkedHashSet<x0_2>
                for (item in set) {
                    // Each item receives itself as the argument.
                    item.c(item)
                }
            }
            4 -> (obj as x0_2).let { item -> item.g(item) }
            5 -> y0_2.r(obj as y0_2)
            6 -> (obj as g1_2).c()
            7 -> (obj as t6.f_2).let { entry ->
                if (!entry.c) {
                    entry.b?.b(entry.a)
                    entry.d.n.remove(entry)
                    entry.c = true
                }
            }
            8 -> (obj as t6.c_2).b(null)
            9 -> u.e_2.a((obj as u.u_2).b)
            10 -> (obj as u6.e_2).let { counter ->
                synchronized(counter.a) {
                    if (!counter.l) {
                        counter.k -= 1L
                        val remaining = counter.k
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                // Counted down more often than expected
                                val error = IllegalStateException()
                                synchronized(counter.a) { counter.m = error }
                            } else {
                                counter.a()
                            }
                        }
                    }
                }
            }
            11 -> ConstraintTrackingWorker.b(obj as ConstraintTrackingWorker)
            12 -> ConstraintTrackingWorker.a(obj as m1_2)
            13 -> (obj as View).let { view ->
                val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }
            14 -> {
                val sideSheetBehavior = (obj as n1.g0_2).b as SideSheetBehavior<*>
                val state = sideSheetBehavior.d
                // Only state 2 is reset to 0; any other state is left unchanged.
                if (state == 2 && state != 0) sideSheetBehavior.d = 0
            }
            else -> {
                val service = obj as y3.f0_2
                val controller = service.b
                var restart: Boolean? = null
                service.n = null
                val commandQueue = service.m
                val view = service.a
                // When this view lacks focus but another text editor in the same view tree holds
                // it, the queued commands are dropped with g() and none of them is applied.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commandQueue.g()
                        return
                    }
                }
                // Collapse the queued commands into at most one restart and one keyboard change
                val items = commandQueue.a
                val size = commandQueue.c
                var showKeyboard: Boolean? = null
                // Ordinal 0 sets restart and the keyboard flag to true, and ordinal 1 sets both to
                // false. Ordinals 2 and 3 set the keyboard flag to whether the command is
                // ShowKeyboard, unless restart is already false. Example: ordinal 0 followed by a
                // 2 or 3 that is not ShowKeyboard ends with restart true and the keyboard flag
                // false.
                for (i in 0 until size) {
                    val command = items[i] as y3.e0_2
                    when (command.ordinal) {
                        0 -> { restart = true; showKeyboard = restart }
                        1 -> { restart = false; showKeyboard = restart }
                        2, 3 -> if (restart != false) showKeyboard = command == y3.e0_2.ShowKeyboard
                    }
                }
                commandQueue.g()
                // A restart from ordinal 0 happens before the keyboard change, while one from
                // ordinal 1 happens only after it.
                if (restart == true) ((controller.c as Lazy<*>).value as InputMethodManager).restartInput(controller.b as View)
                if (showKeyboard != null) {
                    // True calls b() and false calls a() on the k6.a_2 held by controller.d; null
                    // leaves the keyboard alone.
                    if (showKeyboard) ((controller.d as n1.g0_2).b as k6.a_2).b() else ((controller.d as n1.g0_2).b as k6.a_2).a()
                }
                if (restart == false) ((controller.c as Lazy<*>).value as InputMethodManager).restartInput(controller.b as View)
            }
        }
    }
}
