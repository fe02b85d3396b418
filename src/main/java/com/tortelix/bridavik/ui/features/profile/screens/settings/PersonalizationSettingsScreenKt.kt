/*
 * Renders the personalization-data title text and a back-arrow icon. Each is gated by R on masked
 * bits of changed, and U is called when R returns false.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.coroutines.q4_2
import app.coroutines.wa
import x1.l_2
import x1.n_2

private fun renderPersonalizationDataTitle(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        wa.b("个性化数据", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
    } else {
        composerImpl.U()
    }
}

/**
 * Private top-level functions are visible only in their own file, so this renderBackButton does
 * not clash with the same-named one in the login-methods file.
 */
private fun renderBackButton(composer: l_2, changed: Int) {
    val composerImpl = composer as n_2
    if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
        q4_2.b(Icons.AutoMirrored.Filled.ArrowBack, "返回", null, 0L, composerImpl, 48, 12)
    } else {
        composerImpl.U()
    }
}
