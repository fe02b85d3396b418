package com.tortelix.bridavik.ui.features.profile.screens.share

import w4.w1_2
import x1.d0_2

/**
 * 离开页面时恢复之前的状态栏样式。
 */
class DarkStatusBarOnDispose2(
    private val controller: w1_2,
    private val previous: Boolean,
) : d0_2 {
    override fun dispose() {
        // Reapplies the flag captured as previous, so leaving the page undoes the status bar
        // change.
        controller.a(previous)
    }
}
