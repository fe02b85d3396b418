/*
 * Prebuilds eighteen composable bodies for an emergency help screen. Two fe.e_2 bodies emit
 * nothing. Sixteen fe.f_2 bodies each emit one plain text and ignore their w1_2 argument. Every
 * text is drawn by wa.b with no size, weight or colour and the same trailing 6, 0, 131070, so the
 * bodies differ only in their literal and key. Each field is built once when the object is first
 * used, and that one instance serves every caller.
 */
package com.tortelix.bridavik.ui.features.emergency.screens

import app.dispatch2.w1_2
import f2.f_2
import app.coroutines.wa
import x1.n_2

// Each body only draws when the composer does not skip it; otherwise it skips to the end of its group.
object `ComposableSingletons$EmergencyHelpScreenKt` {
    /**
     * Emits nothing in either case; R's result only decides whether U runs.
     */
    internal val `lambda$210762437`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // The first argument is bit 0 of changed, and the second is false only when the two low
        // bits equal 2: changed = 1 gives 1 and true, while changed = 2 gives 0 and false.
        if (!composerImpl.R(changed and 1, (changed and 3) != 2)) {
            composerImpl.U()
        }
    }, false, 210762437)

    /**
     * The key -1 in each f_2 call matches the field name, with the leading underscore read as a
     * minus sign; a new body needs its own key.
     */
    internal val `lambda$2055983142`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        // Masking with 0x11 keeps bits 0 and 4: changed = 16 keeps 16 and gives false, and changed
        // = 0 keeps 0 and gives true.
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // This same literal appears in three more bodies of this object, and each of those is
            // a separate instance with its own key.
            wa.b(
                "\u8fd4\u56de", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 2055983142)

    internal val `lambda$_1357138034`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Shares its leading escapes with the refresh-state body further down, but the
            // literals are not equal.
            wa.b(
                "\u5237\u65b0\u540c\u6b65\u72b6\u6001", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1357138034)

    internal val `lambda$_1858343882`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The literal includes a full-width comma escape, so it must be edited as one string
            // and not split.
            wa.b(
                "\u7ee7\u7eed\uff0c\u67e5\u770b\u4e0b\u4e00\u5efa\u8bae", null, 0L, 0L, null, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1858343882)

    internal val `lambda$1239167120`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // This body and the next two share the same leading escape sequence, ending in a
            // full-width colon, and differ only in what follows it.
            wa.b(
                "\u7ea0\u6b63\u4e3a\uff1a\u5df2\u7f13\u89e3", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 1239167120)

    internal val `lambda$894251375`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The suffix after the shared prefix is the exact literal of the -1604616630 body
            // below; the two are separate strings.
            wa.b(
                "\u7ea0\u6b63\u4e3a\uff1a\u4ecd\u6709\u51b2\u52a8", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 894251375)

    internal val `lambda$549335630`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Its prefix is the same as in the two bodies above, but its suffix matches no other
            // body here.
            wa.b(
                "\u7ea0\u6b63\u4e3a\uff1a\u6682\u4e0d\u786e\u5b9a", null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 549335630)

    /**
     * The second empty body. It has the same shape and mask test as the first, but a different
     * key.
     */
    internal val `lambda$_1841998809`: fe.e_2 = f_2({ composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (!composerImpl.R(changed and 1, (changed and 3) != 2)) {
            composerImpl.U()
        }
    }, false, -1841998809)

    internal val `lambda$834816456`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Equals the suffix of the 1239167120 body; the two strings change independently.
            wa.b(
                "\u5df2\u7f13\u89e3", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl,
                6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 834816456)

    internal val `lambda$_1604616630`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Equals the suffix of the 894251375 body; editing one does not update the other.
            wa.b(
                "\u4ecd\u6709\u51b2\u52a8", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1604616630)

    internal val `lambda$_850048208`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Its first two escapes are the same as the suffix of the 549335630 body, but the rest
            // differs.
            wa.b(
                "\u6682\u4e0d\u8bc4\u4ef7", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -850048208)

    internal val `lambda$_1933076203`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // A repeat of the literal in the 2055983142 body, with a different key.
            wa.b(
                "\u8fd4\u56de", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1933076203)

    internal val `lambda$380218850`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Like every text here, the first argument to R is bit 0 of changed: changed = 17
            // passes 1 and true.
            wa.b(
                "\u91cd\u8bd5", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 380218850)

    internal val `lambda$_17565280`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Another repeat of that literal, as the third separate instance.
            wa.b(
                "\u8fd4\u56de", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -17565280)

    internal val `lambda$55504465`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The literal and the trailing 6, 0, 131070 match the other text calls in this object;
            // only the key sets this body apart.
            wa.b(
                "\u660e\u786e\u91cd\u65b0\u5f00\u59cb", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 55504465)

    internal val `lambda$1660913045`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Built in the same way as its neighbours, with no styling passed to wa.b.
            wa.b(
                "\u505c\u6b62\u8fd9\u6b21\u6267\u884c", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, 1660913045)

    internal val `lambda$_1490430141`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // Shares its first two escapes with the -1357138034 body's literal, but is shorter.
            wa.b(
                "\u5237\u65b0\u72b6\u6001", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -1490430141)

    internal val `lambda$_889601478`: fe.f_2 = f_2({ _: w1_2, composer: x1.l_2, changed: Int ->
        val composerImpl = composer as n_2
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            // The fourth repeat of the literal first used in the 2055983142 body.
            wa.b(
                "\u8fd4\u56de", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                131070
            )
        } else {
            composerImpl.U()
        }
    }, false, -889601478)
}
