/*
 * Disposal result whose dispose does nothing, for effects with no state to restore.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import androidx.compose.runtime.DisposableEffectResult

/**
 * 离开页面时无需恢复任何状态的空释放回调。
 */
class DarkStatusBarNoOpOnDispose : DisposableEffectResult {
    override fun dispose() = Unit
}
