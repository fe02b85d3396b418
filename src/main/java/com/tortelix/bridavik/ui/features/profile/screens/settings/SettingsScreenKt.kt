/*
 * Supplies a settings screen's title, a logout label and the cancel and confirm button texts. Each
 * passes a literal string to wa.b when R returns true and calls U otherwise.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import app.dispatch2.w1_2
import app.coroutines.bb_2
import app.coroutines.cb
import app.coroutines.wa
import x1.l_2
import x1.n_2

private fun renderPersonalSettingsTitle(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        // Only the title passes a style, member e of the typography read through cb.a. Every other
        // renderer here passes null in that position.
        wa.b("个人设置", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.k(cb.a) as bb_2).e, composerImpl, 6, 0, 65534)
    } else {
        composerImpl.U()
    }
}

private fun renderLogoutLabel(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        wa.b("退出登录", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderCancelOutlinedButton(`$this$OutlinedButton`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    // The `$this$OutlinedButton` variant gates on the 0x11 mask like the `$this$Button` one below,
    // so changed = 16 makes R's second argument false in both.
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        wa.b("取消", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderConfirmButton(`$this$Button`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    // "确定" and the cancel text above are separate renderers, so each label can change without
    // affecting the other's gate or string.
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        wa.b("确定", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}
