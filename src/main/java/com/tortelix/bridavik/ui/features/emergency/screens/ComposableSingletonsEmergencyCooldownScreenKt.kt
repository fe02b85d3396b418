/*
 * Prebuilds five composable bodies for an emergency cooldown screen: four texts and a back-arrow
 * icon. Each text's content comes from nd.g_2.u, called with a numeric id and the composer. No
 * body passes a font size, weight or colour, so every optional argument of wa.b stays 0L, null or
 * 0. Two bodies take only the composer and change mask, and three also take a w1_2 value they
 * ignore.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import app.dispatch2.w1_2
import f2.f_2
import app.coroutines.q4_2
import app.coroutines.wa
import x1.n_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

// Each body only draws when the composer does not skip it; otherwise it skips to the end of its group.
object `ComposableSingletons$EmergencyCooldownScreenKt` {
    internal val `lambda$_971523209`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // The text is looked up through nd.g_2.u each time this branch runs, not once when the
            // field is built.
            wa.b(
                nd.g_2.u(2131886144, composerImpl), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 0, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -971523209)

    internal val `lambda$626127736`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
            // The colour is 0L here, where the other screens' back icons read an e1_2 colour from
            // the composer.
            q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", null, 0L, composerImpl, 48, 12)
        } else {
            composerImpl.U()
        }
    }, false, 626127736)

    internal val `lambda$74542245`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // A changed value of 16 masks to 16 and makes the second argument false; any value with
        // bit 0 set, such as 17, makes it true.
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                nd.g_2.u(2131886143, composerImpl), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 0, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 74542245)

    internal val `lambda$_1196287282`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The f_2 bodies differ only in the id they look up and in their key.
            wa.b(
                nd.g_2.u(2131886138, composerImpl), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 0, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1196287282)

    internal val `lambda$_647024628`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            wa.b(
                nd.g_2.u(2131886142, composerImpl), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 0, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -647024628)
}
