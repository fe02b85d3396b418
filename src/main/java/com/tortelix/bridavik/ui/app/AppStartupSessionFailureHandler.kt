/*
 * Logs only the failure's class name and marks the initial check as done.
 */
package com.tortelix.bridavik.ui.app

import android.util.Log

internal fun handleAppStartupSessionFailure(
    throwable: Throwable,
    onInitialCheckDoneChanged: (Boolean) -> Unit
) {
    Log.e("MainApp", "启动会话副作用失败: ${throwable.javaClass.simpleName}")
    onInitialCheckDoneChanged(true)
}
