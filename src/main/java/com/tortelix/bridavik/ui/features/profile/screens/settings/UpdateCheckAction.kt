/*
 * Wraps the update view model's manual check as a bound, argument-free callback for a settings
 * item.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel

/**
 * 设置项局部 action 辅助。
 */
internal fun UpdateCheckAction(
    updateManager: UpdateViewModel
): () -> Unit {
    return updateManager::checkManually
}
