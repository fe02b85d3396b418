/*
 * Disposal result that writes the saved light-status-bar flag back to the given insets controller
 * when the effect is disposed.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.runtime.DisposableEffectResult

/**
 * 离开页面时恢复之前的状态栏样式。
 */
class DarkStatusBarRestoreOnDispose(
    private val controller: WindowInsetsControllerCompat,
    private val previous: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        controller.isAppearanceLightStatusBars = previous
    }
}
