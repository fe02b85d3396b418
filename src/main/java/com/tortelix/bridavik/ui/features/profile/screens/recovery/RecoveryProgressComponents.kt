/*
 * Draws the recovery profile cards: RecoveryCardSurface wraps any content block in a shared
 * surface, and AddictionProfileCard, LabeledFactsCard and SystemCard each hand it a block built
 * from model lists. Each entry function folds its arguments into a change mask with a two-bit slot
 * per parameter, runs its body only when impl.R returns true for that mask, and calls impl.U
 * otherwise. Afterwards it stores in scope.d a lambda built from the original inputs, not from the
 * folded mask. systemCardContent stacks a title, a subtitle, a headline percentage and one
 * MetricBar per item, all scaled by one fraction and drawn in one color.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import app.dispatch2.t1_2
import app.dispatch2.x1_2
import app.dispatch2.x_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.callbacks.ScreenContentRenderer
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.ui.app.UpdateExperienceLambdaA
import com.bridavik.ui.features.activity.components.LongTermChangeLambda
import com.tortelix.bridavik.ui.features.appdata.overview.OverviewLayoutLambda
import com.tortelix.bridavik.ui.features.auth.screens.DependencyScoreContentLambda
import com.tortelix.bridavik.ui.features.home.screens.StringSearchFunction
import com.tortelix.bridavik.utils.recovery.RecoveryModel
import n.w2_2
import app.coroutines.bb_2
import app.coroutines.cb
import app.coroutines.e1_2
import app.coroutines.g1_2
import app.coroutines.p9_2
import app.coroutines.wa
import x1.l_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Wraps the profile rows in a RecoveryCardSurface whose modifier starts from j2.p_2.a passed to
 * d_2.e with 1.0. The body is a StringSearchFunction built from the profile and 2, passed through
 * f2.g_2.e under a fixed key.
 */
fun AddictionProfileCard(profile: List<RecoveryModel.AddictionPatternItem>, composer: l_2, changed: Int) {
    val impl = composer as x1.n_2
    impl.d0(1886109892)
    val dirty: Int
    // The profile slot is filled only when changed has neither bit of mask 6. With changed 0, g
    // false gives dirty 2, so (dirty and 3) is 2 and R gets false as its second argument; g true
    // gives dirty 4, and R gets true.
    if ((changed and 6) == 0) {
        dirty = (if (impl.g(profile)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (impl.R(dirty and 1, (dirty and 3) != 2)) {
        // The 54 mask (bits 1, 2, 4 and 5) sets both the modifier and content slots, so
        // RecoveryCardSurface calls neither g nor i on them. The 0 flags keep this modifier rather
        // than the default.
        RecoveryCardSurface(androidx.compose.foundation.layout.d_2.e(j2.p_2.a, 1.0F),
            f2.g_2.e(1924156768, StringSearchFunction(profile, 2), impl), impl, 54, 0)
    } else {
        impl.U()
    }
    val scope = impl.u()
    if (scope == null) {
        return
    }
    // Built from the caller's changed value rather than dirty, together with 6 and the profile
    // list.
    scope.d = LongTermChangeLambda(changed, 6, profile)
}

fun addictionProfileContent(list: List<RecoveryModel.AddictionPatternItem>, composer: l_2, changed: Int): Unit {
    // No arguments are folded in here, so the test reads the caller's mask directly: a changed of
    // 2 makes skipping false.
    val skipping = (changed and 3) != 2
    val flags = changed and 1
    val impl = composer as x1.n_2
    if (impl.R(flags, skipping)) {
        val modifier = j2.p_2.a
        val padded = androidx.compose.foundation.layout.a_2.k(modifier, 16)
        val column = x_2.a(a1.i_2.i(10), j2.c_2.m, impl, 6)
        val localKey = impl.P
        val localMap = impl.m()
        val paddedModifier = j2.a_2.c(padded, impl)
        val block = i3.j.b
        impl.f0()
        if (impl.O) {
            impl.l(block)
        } else {
            impl.p0()
        }
        x1.b_2.u(i3.j.g, column, impl)
        x1.b_2.u(i3.j.f, localMap, impl)
        val setBlock = i3.j.j
        if (impl.O || impl.O() != localKey) {
            w2_2.u(localKey, impl, localKey, setBlock)
        }
        x1.b_2.u(i3.j.d, paddedModifier, impl)
        // The loop sits between b0 with this key and q(false) at the end. Each iteration opens a
        // row that its own q(true) closes. An empty list leaves the padded column with no rows.
        impl.b0(-1710282692)
        // One row per pattern item: label on the left, value on the right
        for (item in list) {
            val rowAlignment = j2.c_2.j
            val row = t1_2.a(a1.i_2.a, rowAlignment, impl, 48)
            val rowKey = impl.P
            val rowMap = impl.m()
            val rowModifier = j2.a_2.c(modifier, impl)
            val rowBlock = i3.j.b
            impl.f0()
            if (impl.O) {
                impl.l(rowBlock)
            } else {
                impl.p0()
            }
            x1.b_2.u(i3.j.g, row, impl)
            x1.b_2.u(i3.j.f, rowMap, impl)
            val rowSetBlock = i3.j.j
            if (impl.O || impl.O() != rowKey) {
                w2_2.u(rowKey, impl, rowKey, rowSetBlock)
            }
            x1.b_2.u(i3.j.d, rowModifier, impl)
            val label = item.getLabel()
            val labelHolder = cb.a
            val labelStyle = (impl.k(labelHolder) as bb_2).l
            val labelColor = (impl.k(g1_2.a) as e1_2).s
            val scope = x1_2.a
            // Both label and value pass through the same x1_2.a.b call with 1.0 and true, while
            // labeledFactsContent gives the value no modifier at all.
            wa.b(label, scope.b(modifier, 1.0F, true), labelColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, impl, 0, 0, 65528)
            val value = item.getValue()
            val valueStyle = (impl.k(labelHolder) as bb_2).k
            val valueColor = FontWeight.SemiBold
            wa.b(value, scope.b(modifier, 1.0F, true), 0L, 0L, null, valueColor, null, 0L, e4.k(6), 0L, 0, false, 0, 0, valueStyle, impl, 196608, 0, 64988)
            // Closes this iteration's row. The outer column is closed by the final q(true) after
            // q(false).
            impl.q(true)
        }
        impl.q(false)
        impl.q(true)
    } else {
        impl.U()
    }
    return Unit
}

/**
 * Same shape as AddictionProfileCard, but with facts, StringSearchFunction tag 1 and lambda tag 5
 * in place of 2 and 6.
 */
fun LabeledFactsCard(facts: List<RecoveryModel.KeyFact>, composer: l_2, changed: Int) {
    val impl = composer as x1.n_2
    impl.d0(1733349738)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.g(facts)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (impl.R(dirty and 1, (dirty and 3) != 2)) {
        RecoveryCardSurface(androidx.compose.foundation.layout.d_2.e(j2.p_2.a, 1.0F),
            f2.g_2.e(-1792275450, StringSearchFunction(facts, 1), impl), impl, 54, 0)
    } else {
        impl.U()
    }
    val scope = impl.u()
    if (scope == null) {
        return
    }
    // Built from the original changed value, 5 and the facts list.
    scope.d = LongTermChangeLambda(changed, 5, facts)
}

/**
 * Each fact becomes one row: a label in the secondary color e1_2.s, then a SemiBold value.
 */
fun labeledFactsContent(list: List<RecoveryModel.KeyFact>, composer: l_2, changed: Int): Unit {
    val skipping = (changed and 3) != 2
    val flags = changed and 1
    val impl = composer as x1.n_2
    if (impl.R(flags, skipping)) {
        val modifier = j2.p_2.a
        val padded = androidx.compose.foundation.layout.a_2.k(modifier, 16)
        val column = x_2.a(a1.i_2.i(10), j2.c_2.m, impl, 6)
        val localKey = impl.P
        val localMap = impl.m()
        val paddedModifier = j2.a_2.c(padded, impl)
        val block = i3.j.b
        impl.f0()
        if (impl.O) {
            impl.l(block)
        } else {
            impl.p0()
        }
        x1.b_2.u(i3.j.g, column, impl)
        x1.b_2.u(i3.j.f, localMap, impl)
        val setBlock = i3.j.j
        if (impl.O || impl.O() != localKey) {
            w2_2.u(localKey, impl, localKey, setBlock)
        }
        x1.b_2.u(i3.j.d, paddedModifier, impl)
        impl.b0(-591132182)
        for (fact in list) {
            val rowAlignment = j2.c_2.j
            val row = t1_2.a(a1.i_2.a, rowAlignment, impl, 48)
            val rowKey = impl.P
            val rowMap = impl.m()
            val rowModifier = j2.a_2.c(modifier, impl)
            val rowBlock = i3.j.b
            impl.f0()
            if (impl.O) {
                impl.l(rowBlock)
            } else {
                impl.p0()
            }
            x1.b_2.u(i3.j.g, row, impl)
            x1.b_2.u(i3.j.f, rowMap, impl)
            val rowSetBlock = i3.j.j
            if (impl.O || impl.O() != rowKey) {
                w2_2.u(rowKey, impl, rowKey, rowSetBlock)
            }
            x1.b_2.u(i3.j.d, rowModifier, impl)
            val label = fact.getLabel()
            val labelHolder = cb.a
            val labelStyle = (impl.k(labelHolder) as bb_2).l
            val labelColor = (impl.k(g1_2.a) as e1_2).s
            val weight = 1.0F
            // The weight is the constant 1.0, so this check never throws and the clamp below keeps
            // 1.0.
            if (!(1.0F > 0.0)) {
                val message = com.umeng.commonsdk.a_2.j("invalid weight ", 1.0F, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // LayoutWeightElement with weight 1.0 and fill true lets the label take the width the
            // value leaves over.
            wa.b(label, LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), labelColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, impl, 0, 0, 65528)
            val value = fact.getValue()
            val valueStyle = (impl.k(labelHolder) as bb_2).k
            // The value has no modifier, so it is measured at its own width next to the weighted
            // label.
            wa.b(value, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, e4.k(6), 0L, 0, false, 0, 0, valueStyle, impl, 196608, 0, 64990)
            impl.q(true)
        }
        impl.q(false)
        impl.q(true)
    } else {
        impl.U()
    }
    return Unit
}

/**
 * Draws a labelled bar: a header row with the label and a scaled percentage, then a 6-high track
 * box holding a filled box in the given color.
 */
private fun MetricBar(label: String, percent: Int, fraction: Float, color: Long, composer: l_2, flags: Int) {
    var dirty = flags
    val impl = composer as x1.n_2
    impl.d0(1878740356)
    // Each parameter owns a two-bit slot: label mask 6, percent 0x30, fraction 0x180, color 0xc00.
    // A slot is computed only when the caller left both of its bits clear.
    if ((flags and 6) == 0) {
        dirty = (if (impl.g(label)) 4 else 2) or flags
    }
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (impl.e(percent)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (impl.d(fraction)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (impl.f(color)) 2048 else 1024)
    }
    // With flags 0 and every check false, dirty is 2|16|128|1024 = 1170, so (dirty and 0x493)
    // equals 1170 and R gets false as its second argument. Any true check or bit 0 makes it true.
    if (impl.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val column = x_2.a(a1.i_2.c, j2.c_2.m, impl, 0)
        val localKey = impl.P
        val localMap = impl.m()
        val modifier = j2.p_2.a
        val modifierPadded = j2.a_2.c(modifier, impl)
        val block = i3.j.b
        impl.f0()
        if (impl.O) {
            impl.l(block)
        } else {
            impl.p0()
        }
        x1.b_2.u(i3.j.g, column, impl)
        x1.b_2.u(i3.j.f, localMap, impl)
        val setBlock = i3.j.j
        if (impl.O || impl.O() != localKey) {
            w2_2.u(localKey, impl, localKey, setBlock)
        }
        x1.b_2.u(i3.j.d, modifierPadded, impl)
        // Header row: label and percentage
        val row = t1_2.a(a1.i_2.a, j2.c_2.j, impl, 0)
        val rowKey = impl.P
        val rowMap = impl.m()
        val rowModifier = j2.a_2.c(modifier, impl)
        impl.f0()
        // The row and the box below reuse block and setBlock from the column instead of reading
        // them again.
        if (impl.O) {
            impl.l(block)
        } else {
            impl.p0()
        }
        x1.b_2.u(i3.j.g, row, impl)
        x1.b_2.u(i3.j.f, rowMap, impl)
        if (impl.O || impl.O() != rowKey) {
            w2_2.u(rowKey, impl, rowKey, setBlock)
        }
        x1.b_2.u(i3.j.d, rowModifier, impl)
        val labelHolder = cb.a
        val labelStyle = (impl.k(labelHolder) as bb_2).l
        if (!(1.0F > 0.0)) {
            val message = com.umeng.commonsdk.a_2.j("invalid weight ", 1.0F, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        val weight = 1.0F
        // The label's slot (dirty and 0xe) is forwarded unchanged as the text call's mask.
        wa.b(label, LayoutWeightElement(if (!(1.0F > Float.MAX_VALUE)) 1.0F else Float.MAX_VALUE, true), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, impl, dirty and 0xe, 0, 65532)
        val percentValue = percent.toFloat()
        // The figure is percent times fraction passed through he.a_2.E, then given to a_2.g with
        // "%". Percent 80 and fraction 0.5 give 40 before E.
        val valueText = com.umeng.commonsdk.a_2.g(he.a_2.E(percentValue * fraction), "%")
        val valueStyle = (impl.k(labelHolder) as bb_2).l
        // Shifting right by 3 moves the color slot from 0xc00 to 0x180, and 0x30000 is added on
        // top.
        wa.b(valueText, null, color, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, impl, (dirty shr 3 and 0x380) or 0x30000, 0, 65498)
        impl.q(true)
        // Track box with the filled portion inside
        val barModifier = BridavikHelpers.spacedModifier(modifier, 4, impl, modifier, weight)
        val barHeight = 6F
        // The same barHeight is applied to the fill below, so the track and the fill share a
        // height.
        val barPadded = androidx.compose.foundation.layout.d_2.g(barModifier, barHeight)
        val barInner = i1.e_2.a
        val barFill = a.a_2.h(barPadded, barInner)
        val barColor = (impl.k(g1_2.a) as e1_2).r
        val barShape = q2.o0_2.a
        val barBackground = androidx.compose.foundation.a_2.b(barFill, barColor, barShape)
        val boxPolicy = a1.p_2.e(j2.c_2.a, false)
        val boxKey = impl.P
        val boxMap = impl.m()
        val boxModifier = j2.a_2.c(barBackground, impl)
        impl.f0()
        if (impl.O) {
            impl.l(block)
        } else {
            impl.p0()
        }
        x1.b_2.u(i3.j.g, boxPolicy, impl)
        x1.b_2.u(i3.j.f, boxMap, impl)
        if (impl.O || impl.O() != boxKey) {
            w2_2.u(boxKey, impl, boxKey, setBlock)
        }
        x1.b_2.u(i3.j.d, boxModifier, impl)
        // The fill's d_2.e value is percent/100 × fraction: 80 and 0.5 give 0.4, 100 and 1.0 give
        // 1.0, the value the cards pass for full width.
        a1.p_2.a(androidx.compose.foundation.a_2.b(a.a_2.h(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier, percentValue / 100.0F * fraction), barHeight), barInner), color, barShape), impl, 0)
        impl.q(true)
        // The first q(true) closes the track box and the second closes the outer column.
        impl.q(true)
    } else {
        impl.U()
    }
    val scope = impl.u()
    if (scope == null) {
        return
    }
    // The restart lambda calls MetricBar again with the captured arguments and the original flags
    // with bit 0 set, passed through x1.b_2.w.
    scope.d = { restartComposer: l_2, _: Int ->
        MetricBar(label, percent, fraction, color, restartComposer, x1.b_2.w(flags or 1))
    }
}

/**
 * Bit 1 of flags marks the modifier as defaulted. In that case its slot is forced to 6 without
 * calling g.
 */
fun RecoveryCardSurface(modifier: j2.s_2?, content: (l_2, Int) -> Unit, composer: l_2, changed: Int, flags: Int) {
    val impl = composer as x1.n_2
    impl.d0(175050618)
    val defaultBit = flags and 1
    val dirty: Int
    var resolvedModifier: j2.s_2?
    if (defaultBit != 0) {
        dirty = changed or 6
        resolvedModifier = modifier
    } else if ((changed and 6) == 0) {
        resolvedModifier = modifier
        dirty = changed or (if (impl.g(modifier)) 4 else 2)
    } else {
        resolvedModifier = modifier
        dirty = changed
    }
    var dirty2 = dirty
    if ((changed and 0x30) == 0) {
        // The content slot uses i instead of g, and only when changed leaves mask 0x30 clear.
        dirty2 = dirty2 or (if (impl.i(content)) 32 else 16)
    }
    // R gets false only when the modifier slot holds 2 and the content slot holds 16 with bit 0
    // clear: (dirty2 and 0x13) is then 18.
    if (impl.R(dirty2 and 1, (dirty2 and 0x13) != 18)) {
        if (defaultBit != 0) {
            // The default j2.p_2.a replaces the argument only when the body runs. When the body is
            // skipped, the caller's value, possibly null, is what reaches the lambda below.
            resolvedModifier = j2.p_2.a
        }
        val padding = i1.e_2.b(16)
        val shape = g1_2.a
        // The modifier's slot (dirty2 and 0xe) is forwarded together with the constant 0xc06000.
        // Content is wrapped in ScreenContentRenderer with 20.
        p9_2.a(resolvedModifier, padding, q2.s_2.c(0.4F, (impl.k(shape) as e1_2).r), (impl.k(shape) as e1_2).q, 1, 0.0F, null,
            f2.g_2.e(1864090047, ScreenContentRenderer(content, 20), impl), impl, (dirty2 and 0xe) or 0xc06000, 96)
    } else {
        impl.U()
    }
    val scope = impl.u()
    if (scope == null) {
        return
    }
    scope.d = OverviewLayoutLambda(resolvedModifier, content, changed, flags, 2)
}

fun recoveryCardSurfaceContent(content: (l_2, Int) -> Unit, composer: l_2, changed: Int): Unit {
    val skipping = (changed and 3) != 2
    val flags = changed and 1
    val impl = composer as x1.n_2
    if (impl.R(flags, skipping)) {
        // Content is invoked with mask 0, so it receives no precomputed slots from here.
        content.invoke(impl, 0)
    } else {
        impl.U()
    }
    return Unit
}

/**
 * Renders text with style h from cb.a in bold. The text slot (dirty and 14) is forwarded with
 * 196608 added.
 */
fun SectionTitle(text: String, composer: l_2, changed: Int) {
    val impl = composer as x1.n_2
    impl.d0(1473718766)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (impl.g(text)) 4 else 2)
    } else {
        dirty = changed
    }
    if (impl.R(dirty and 1, (dirty and 3) != 2)) {
        val style = (impl.k(cb.a) as bb_2).h
        wa.b(text, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, style, impl, dirty and 14 or 196608, 0, 65502)
    } else {
        impl.U()
    }
    val scope = impl.u()
    if (scope == null) {
        return
    }
    // Holds the text, the original changed value and 17.
    scope.d = UpdateExperienceLambdaA(text, changed, 17)
}

/**
 * Three slots: system at mask 6, fraction at 0x30, modifier at 0x180. Bit 4 of flags marks the
 * modifier as defaulted.
 */
fun SystemCard(system: RecoveryModel.System, fraction: Float, modifier: j2.s_2?, composer: l_2, changed: Int, flags: Int) {
    val impl = composer as x1.n_2
    impl.d0(561245087)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.g(system)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    var dirty2 = dirty
    if ((changed and 0x30) == 0) {
        dirty2 = dirty2 or (if (impl.d(fraction)) 32 else 16)
    }
    val defaultBit = flags and 4
    if (defaultBit != 0) {
        // A defaulted modifier fills its slot with 0x180 without calling g.
        dirty2 = dirty2 or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty2 = dirty2 or (if (impl.g(modifier)) 256 else 128)
    }
    val resolved: j2.s_2?
    if (impl.R(dirty2 and 1, (dirty2 and 0x93) != 146)) {
        resolved = if (defaultBit != 0) j2.p_2.a else modifier
        // The color is computed once from the system key and shared by the headline and every
        // MetricBar.
        val systemColorValue = systemColor(system.getKey())
        RecoveryCardSurface(resolved,
            f2.g_2.e(1014052739, { innerComposer: l_2, innerChanged: Int -> systemCardContent(system, fraction, systemColorValue, innerComposer, innerChanged) }, impl),
            impl, (dirty2 shr 6 and 0xe) or 0x30, 0)
    } else {
        impl.U()
        // When skipped, the caller's modifier is kept even if bit 4 asked for the default.
        resolved = modifier
    }
    val scope = impl.u()
    if (scope == null) {
        return
    }
    scope.d = DependencyScoreContentLambda(system, fraction, resolved, changed, flags)
}

/**
 * The order is title, 2 spacer, subtitle in e1_2.s, 6 spacer, headline percentage, 8 spacer, then
 * the bars. Padding uses a_2.k with 14.
 */
fun systemCardContent(system: RecoveryModel.System, fraction: Float, color: Long, composer: l_2, changed: Int): Unit {
    val skipping = (changed and 3) != 2
    val flags = changed and 1
    val impl = composer as x1.n_2
    if (impl.R(flags, skipping)) {
        val modifier = j2.p_2.a
        val padded = androidx.compose.foundation.layout.a_2.k(modifier, 14)
        val column = x_2.a(a1.i_2.c, j2.c_2.m, impl, 0)
        val localKey = impl.P
        val localMap = impl.m()
        val paddedModifier = j2.a_2.c(padded, impl)
        val block = i3.j.b
        impl.f0()
        if (impl.O) {
            impl.l(block)
        } else {
            impl.p0()
        }
        x1.b_2.u(i3.j.g, column, impl)
        x1.b_2.u(i3.j.f, localMap, impl)
        val setBlock = i3.j.j
        if (impl.O || impl.O() != localKey) {
            w2_2.u(localKey, impl, localKey, setBlock)
        }
        x1.b_2.u(i3.j.d, paddedModifier, impl)
        val title = system.getTitle()
        val titleHolder = cb.a
        val titleStyle = (impl.k(titleHolder) as bb_2).i
        // Despite the name, this holds FontWeight.Bold and styles both the title and the headline.
        val titleGray = FontWeight.Bold
        wa.b(title, null, 0L, 0L, null, titleGray, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 196608, 0, 65502)
        a1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 2F), impl)
        val subtitle = system.getSubtitle()
        val subtitleStyle = (impl.k(titleHolder) as bb_2).l
        wa.b(subtitle, null, (impl.k(g1_2.a) as e1_2).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, impl, 0, 0, 65530)
        a1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 6F), impl)
        // The headline uses the same scaling as the bars at 28.sp: percent 60 and fraction 0.5
        // give 30 before E, then "%".
        wa.b(com.umeng.commonsdk.a_2.g(he.a_2.E(system.getPercent() * fraction), "%"), null, color, 28.sp, null, titleGray, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 199680, 0, 131026)
        val gap = 8F
        a1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, gap), impl)
        impl.b0(1236233163)
        // Each bar is followed by its own 8 spacer, so a trailing gap follows the last bar. An
        // empty list leaves only the headline and its spacers.
        for (item in system.getItems()) {
            // Flags 0 makes MetricBar test all four of its slots on every call. The shared
            // fraction scales each bar like the headline.
            MetricBar(item.getName(), item.getPercent(), fraction, color, impl, 0)
            a1.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, gap), impl)
        }
        // q(false) pairs with b0 before the loop, and q(true) closes the padded column.
        impl.q(false)
        impl.q(true)
    } else {
        impl.U()
    }
    return Unit
}
