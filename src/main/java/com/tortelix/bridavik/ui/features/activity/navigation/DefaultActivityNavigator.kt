/*
 * Wraps a NavController so IllegalArgumentException and IllegalStateException from navigation
 * calls are logged under one tag instead of thrown; the lambda variant catches any Exception.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

import android.util.Log
import androidx.navigation.NavController

/**
 * 默认活动导航器实现
 */
class DefaultActivityNavigator(
    private val navController: NavController
) : ActivityNavigator {

    /**
     * The caller gets no signal on failure, only a log entry naming the route.
     */
    override fun navigate(route: String) {
        try {
            navController.navigate(route)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "$route", e)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "$route", e)
        }
    }

    /**
     * Returns popBackStack's result, false when nothing could be popped, and also false after a
     * caught exception.
     */
    override fun navigateBack(): Boolean {
        try {
            return navController.popBackStack()
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "返回上一页失败", e)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "返回上一页失败", e)
        }
        return false
    }

    /**
     * Navigates to targetRoute while popping entries back to the one matching removeRouteTemplate;
     * with inclusive true that entry is removed as well.
     */
    override fun navigateReplacing(
        targetRoute: String,
        removeRouteTemplate: String,
        inclusive: Boolean
    ) {
        try {
            navController.navigate(targetRoute) {
                popUpTo(removeRouteTemplate) {
                    this.inclusive = inclusive
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "$targetRoute$removeRouteTemplate)", e)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "$targetRoute$removeRouteTemplate)", e)
        }
    }

    // 执行通用导航操作，异常时仅记录日志
    override fun navigate(action: () -> Unit) {
        try {
            action.invoke()
        } catch (e: Exception) {
            Log.e(TAG, "导航操作失败", e)
        }
    }

    companion object {
        private const val TAG = "ActivityNavigator"
    }
}
