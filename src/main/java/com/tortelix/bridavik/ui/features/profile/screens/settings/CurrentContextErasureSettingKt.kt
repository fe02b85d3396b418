/*
 * Supplies the texts of a clear-added-context dialog: a cancel label, a prompt, a confirm label
 * and a description, each passed as a literal string to wa.b, with U called instead when R returns
 * false.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import app.dispatch2.w1_2
import app.coroutines.wa
import x1.l_2
import x1.n_2

private fun renderCancelButton(`$this$TextButton`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    // Renderers with a w1_2 receiver mask changed with 0x11: changed = 16 makes the second R
    // argument false, while changed = 0 or 17 makes it true.
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        wa.b("取消", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderClearContextPrompt(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    // Renderers without a receiver mask with 3, so changed = 2 or 6 makes the second argument
    // false, and 0, 1 or 3 makes it true.
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        wa.b("清除新增情境？", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderConfirmClearButton(`$this$TextButton`: w1_2, composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
        wa.b("确认清除", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

private fun renderClearContextDescription(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        // The wording says check-ins, diaries and legal actions are kept, and that offline
        // clearing stays local until the account clear is confirmed online.
        wa.b("清除本账户新增的当前冲动、状态、触发和待上传情境，并停用相关建议依据。既有打卡、日记和合法行动保留。离线时先在本机清除，账户清除仍需联网确认。", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}
