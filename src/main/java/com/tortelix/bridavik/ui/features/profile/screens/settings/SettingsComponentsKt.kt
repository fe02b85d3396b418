/*
 * Draws the contents of a community card as one row. The row holds a fixed-size box with a tinted
 * leading icon, a 12f spacer, a weighted column with a title and subtitle, and then a trailing
 * icon. The row, box and column are each emitted by the same steps: capture P, read m(),
 * materialise the modifier through j2.a_2.c and call f0. It then calls l(constructor) or p0
 * depending on O and applies the measure-policy, locals, key-hash and modifier setters. The three
 * f0 sequences are matched by three q(true) calls, placed after the leading icon, after the
 * subtitle and after the trailing icon.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import app.dispatch2.a0_2
import app.dispatch2.t1_2
import app.dispatch2.x_2
import androidx.compose.foundation.layout.LayoutWeightElement
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.ui.features.profile.components.SettingBadge
import i3.j
import j2.p_2
import n.w2_2
import app.coroutines.bb_2
import app.coroutines.cb
import app.coroutines.e1_2
import app.coroutines.g1_2
import app.coroutines.q4_2
import app.coroutines.wa
import x1.l_2
import x1.n_2

/**
 * Nothing below runs unless R gets true for the low bit of changed and for the 0x11 mask not
 * equalling 16. Otherwise only U is called.
 */
internal fun renderCommunityCard(`$this$Card`: a0_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        // modifier is the starting value for every d_2 and a_2 call below and is also passed to
        // readLocal. weight is fixed at 1.0f for the text column.
        val modifier = p_2.a
        val weight = 1.0f

        // Row: leading icon box, text column, trailing icon
        val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 18f, 16f)
        val verticalAlignment = j2.c_2.k
        val rowPolicy = t1_2.a(a1.i_2.a, verticalAlignment, composerImpl, 48)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowMaterialized = j2.a_2.c(rowModifier, composerImpl)
        // The one constructor and the four setters read from j are reused for the row, the box and
        // the column, so each node is built identically apart from its policy and modifier.
        val constructor = j.b
        composerImpl.f0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = j.g
        x1.b_2.u(setMeasurePolicy, rowPolicy, composerImpl)
        val setLocals = j.f
        x1.b_2.u(setLocals, rowLocals, composerImpl)
        val setKeyHash = j.j
        // Only the key-hash setter is conditional: it runs when O is true or when O() differs from
        // the hash captured before f0. The policy, locals and modifier setters are applied every
        // time.
        if (composerImpl.O || composerImpl.O() != rowKeyHash) {
            w2_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        val setModifier = j.d
        x1.b_2.u(setModifier, rowMaterialized, composerImpl)

        val iconBoxModifier = androidx.compose.foundation.layout.d_2.o(modifier, 38f)
        val boxPolicy = a1.p_2.e(j2.c_2.e, false)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.m()
        val boxMaterialized = j2.a_2.c(iconBoxModifier, composerImpl)
        composerImpl.f0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.p0()
        }
        x1.b_2.u(setMeasurePolicy, boxPolicy, composerImpl)
        x1.b_2.u(setLocals, boxLocals, composerImpl)
        if (composerImpl.O || composerImpl.O() != boxKeyHash) {
            w2_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        x1.b_2.u(setModifier, boxMaterialized, composerImpl)
        // The leading icon is sized 28f inside the 38f box. It is tinted with
        // SettingBadge.iosCommunityBlue rather than a colour-scheme value, so theme changes do not
        // recolour it.
        val leadingIcon = nd.j.s()
        val iosCommunityBlue = SettingBadge.iosCommunityBlue
        q4_2.b(leadingIcon, null, androidx.compose.foundation.layout.d_2.o(modifier, 28f), iosCommunityBlue, composerImpl, 3504, 0)
        composerImpl.q(true)

        a1.b_2.b(androidx.compose.foundation.layout.d_2.s(modifier, 12f), composerImpl)
        // The check also rejects NaN, because NaN > 0.0 is false. With weight = 1.0f it passes, no
        // clamping happens, and the element becomes LayoutWeightElement(1.0f, true). The clamp
        // only alters positive infinity.
        if (!(weight > 0.0)) {
            throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
        }
        // The true argument makes the column fill all the width its weight allots, instead of only
        // wrapping its texts.
        val element = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val columnPolicy = x_2.a(a1.i_2.c, j2.c_2.m, composerImpl, 0)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        // Unlike the row and the box, the column's materialised modifier is the weight element
        // alone, not a chain built from modifier.
        val columnMaterialized = j2.a_2.c(element, composerImpl)
        composerImpl.f0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.p0()
        }
        x1.b_2.u(setMeasurePolicy, columnPolicy, composerImpl)
        x1.b_2.u(setLocals, columnLocals, composerImpl)
        if (composerImpl.O || composerImpl.O() != columnKeyHash) {
            w2_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        x1.b_2.u(setModifier, columnMaterialized, composerImpl)
        // The title colour is member q of the colour scheme read through g1_2.a. The subtitle and
        // the trailing icon both use member s, so changing s recolours both.
        val typographyLocal = cb.a
        val titleStyle = (composerImpl.k(typographyLocal) as bb_2).h
        val colorSchemeLocal = g1_2.a
        wa.b("戒色官方群", null, (composerImpl.k(colorSchemeLocal) as e1_2).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 6, 0, 65530)
        // The subtitle style is fetched through BridavikHelpers.readLocal with the same typography
        // local, rather than through composerImpl.k as for the title, and member l is taken.
        val subtitleStyle = (BridavikHelpers.readLocal(modifier, 3, composerImpl, typographyLocal) as bb_2).l
        wa.b("加入互助社区 · 打卡 / 反馈", null, (composerImpl.k(colorSchemeLocal) as e1_2).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 6, 0, 65530)
        composerImpl.q(true)

        val trailingIcon = nd.a_2.r()
        val trailingTint = (composerImpl.k(colorSchemeLocal) as e1_2).s
        q4_2.b(trailingIcon, null, androidx.compose.foundation.layout.d_2.o(modifier, 20f), trailingTint, composerImpl, 432, 0)
        composerImpl.q(true)
    } else {
        composerImpl.U()
    }
}
