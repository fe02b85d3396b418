/*
 * Supplies the text and icon pieces of a login-methods screen that binds an email by verification
 * code, plus a title, a back icon and a reload label. Each renderer passes R the low bit of
 * changed and a masked comparison. It calls U when R returns false. Renderers with a w1_2 receiver
 * compare the 0x11 mask against 16, and the others compare the 3 mask against 2.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import app.dispatch2.w1_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.coroutines.q4_2
import app.coroutines.wa
import x1.l_2
import x1.n_2

private fun renderReloadButton(`$this$TextButton`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        // The same gate is used by the send-code and confirm-bind renderers, so changed = 17 makes
        // the second argument true and changed = 16 makes it false.
        wa.b("重新加载", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderEmailCodeText(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    // With mask 3, changed = 2 makes the second argument false, while changed = 3 makes it true
    // because 3 and 3 is 3, not 2.
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        wa.b("邮箱验证码", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderSendCodeButton(`$this$TextButton`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        wa.b("发送验证码", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderLoginMethodTitle(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        wa.b("登录方式", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderBackButton(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        // ArrowBack comes from the auto-mirrored icon set, so it flips in right-to-left layouts.
        // "返回" is passed as the second argument, next to the icon.
        q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "返回", null, 0L, composerImpl, 48, 12)
    } else {
        composerImpl.U()
    }
}

private fun renderConfirmBindEmailButton(`$this$Button`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    // The `$this$Button` variant gates exactly like the `$this$TextButton` ones, so changes to the
    // mask must be made in all of them together.
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        wa.b("确认绑定邮箱", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderEmailLabel(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        wa.b("邮箱", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}
