/*
 * Finishes an activity by handing the NavController to ActivitySuccessHandler.handleActivityQuit.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

import androidx.navigation.NavController
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler

/**
 * 默认活动完成处理器实现
 */
class DefaultActivityCompletionHandler(
    private val navController: NavController,
    private val navigator: ActivityNavigator
) : ActivityCompletionHandler {

    override fun handleActivityCompletion() {
        // Running it through navigator.navigate(action) means an Exception from the quit call is
        // logged, not propagated.
        navigator.navigate { ActivitySuccessHandler.handleActivityQuit(navController) }
    }
}
