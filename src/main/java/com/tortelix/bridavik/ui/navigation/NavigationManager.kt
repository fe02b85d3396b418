package com.tortelix.bridavik.ui.navigation

import android.util.Log

import androidx.navigation.NavDestination.Companion.hierarchy

import com.tortelix.bridavik.utils.perf.NavPerfMonitor
import com.tortelix.bridavik.utils.perf.PerfTrace
import com.tortelix.bridavik.utils.perf.ScreenPerfLogger

import androidx.navigation.NavGraph.Companion.findStartDestination

import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 * 统一导航管理器
 * 管理应用内导航状态和逻辑
 */
class NavigationManager private constructor() {
    
    companion object {
        private const val TAG = "NavigationManager"

        /**
         * Volatile makes an instance published by one thread visible to others without taking the
         * lock.
         */
        @Volatile
        private var INSTANCE: NavigationManager? = null

        /**
         * 获取单例实例
         */
        fun getInstance(): NavigationManager {
            // The second null check inside the lock stops two racing callers from each creating an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NavigationManager().also { INSTANCE = it }
            }
        }
    }
    
    // 底部导航路由集合 - 使用集中管理的路由
    private val bottomTabRoutes = NavigationRoutes.BOTTOM_TAB_ROUTES

    /**
     * clickToReady 性能采样路由：home、mutual_aid、im2_conversation_list 与 self_discipline_calendar。
     * 其余路由不采样。
     */
    private val tracedRoutes = setOf(
        "home",
        "mutual_aid",
        "im2_conversation_list",
        "self_discipline_calendar"
    )

    /**
     * 屏幕级性能采样路由：mutual_aid 与 im2_conversation_list
     */
    private val screenPerfRoutes = setOf(
        "mutual_aid",
        "im2_conversation_list"
    )
    
    /**
     * 导航控制器实例
     */
    private var navController: NavController? = null
    
    /**
     * 设置导航控制器
     *
     * @param controller 导航控制器实例
     */
    fun setNavController(controller: NavController) {
        this.navController = controller
    }
    
    /**
     * 返回上一级
     *
     * @return 是否成功返回
     */
    fun navigateBack(): Boolean {
        return try {
            navController?.popBackStack() ?: false
        } catch (e: Exception) {
            Log.e(TAG, "返回上一级失败: ${e.message}")
            false
        }
    }
    
    /**
     * 导航到指定路由
     *
     * @param route 目标路由
     * @param clearBackStack 是否清空返回栈（默认为 true）
     * @return 是否成功导航
     */
    fun navigateTo(route: String, clearBackStack: Boolean = true): Boolean {
        // Without a controller, this returns before any perf marks, so setNavController must run
        // first.
        if (navController == null) {
            Log.e(TAG, "导航控制器未初始化")
            return false
        }
        
        return try {
            // 如果目标路由为当前路由，则不导航
            if (isCurrentRoute(route)) {
                // Tapping the current route counts as success but records no perf session, click
                // mark or section.
                return true
            }

            // Read before navigating so the perf session records the route being left; it may be
            // null.
            val currentRoute = getCurrentRoute()

            // 屏幕级耗时采样：开始计时
            if (route in screenPerfRoutes) {
                ScreenPerfLogger.startSession(currentRoute, route)
            }
            
            // 记录点击时间戳供后续计算各阶段耗时
            NavPerfMonitor.markClick(route)
            
            // 判断是否为底部导航目标
            if (route in bottomTabRoutes) {
                // Only routes in tracedRoutes open a section, named like "clickToReady:home".
                if (route in tracedRoutes) {
                    PerfTrace.startSection("clickToReady:$route")
                }
                navController?.navigate(route) {
                    // 清空回退栈到起始目的地（不包含起始目的地），并保存其状态
                    val startDestinationId = navController?.graph?.let { it.findStartDestination() }?.id
                    // If the start destination id cannot be resolved, the pop-up settings are
                    // skipped and only the flags below apply.
                    if (startDestinationId != null) {
                        popUpTo(startDestinationId) {
                            saveState = true
                        }
                    }
                    // 避免创建多个相同路由副本
                    launchSingleTop = true
                    // 恢复之前状态（home 除外）
                    restoreState = route != "home"
                }
            } else {
                // 处理其他路由
                if (clearBackStack) {
                    // 优先清理到根目的地
                    navController?.graph?.findStartDestination()?.id?.let { navController?.popBackStack(it, false) }
                }
                // Started after the clearing loop, so that loop's time is not counted in
                // clickToReady.
                if (route in tracedRoutes) {
                    PerfTrace.startSection("clickToReady:$route")
                }
                // 以单顶模式导航
                navController?.navigate(route) { launchSingleTop = true }
            }
            // True means the call returned without throwing, not that the destination has been
            // shown.
            true
        } catch (e: Exception) {
            Log.e(TAG, "导航失败: ${e.message}")
            false
        }
    }
    
    /**
     * 获取当前路由
     *
     * @return 当前路由，如果无法获取则返回null
     */
    fun getCurrentRoute(): String? {
        // Null when no controller is set or any link in the chain is null.
        return navController?.currentDestination?.route as String?
    }
    
    /**
     * 检查目标路由是否为当前路由
     *
     * @param route 目标路由
     * @return 是否为当前路由
     */
    fun isCurrentRoute(route: String): Boolean {
        return getCurrentRoute() == route
    }
    
    /**
     * 检查目标路由是否在当前路由层级中
     *
     * @param route 目标路由
     * @return 是否在当前路由层级中
     */
    fun isRouteInCurrentHierarchy(route: String): Boolean {
        val destination = navController?.currentDestination ?: return false
        // Route strings are compared against every entry NavDestination.hierarchy returns, not only the current
        // destination.
        return destination.hierarchy.any { (it.route as String?) == route }
    }
    
    /**
     * 返回到指定路由
     *
     * @param route 目标路由
     * @param inclusive 是否包含目标路由（默认为 false）
     * @return 是否成功返回
     */
    fun navigateBackTo(route: String, inclusive: Boolean = false): Boolean {
        return try {
            // Without a controller this returns false; thrown exceptions are logged and also give
            // false.
            navController?.let { it.popBackStack(route, inclusive) } ?: false
        } catch (e: Exception) {
            Log.e(TAG, "返回到指定路由失败: ${e.message}")
            false
        }
    }
    
    /**
     * 清空返回栈
     *
     * @return 是否成功清空
     */
    fun clearBackStack(): Boolean {
        return try {
            var handled = false
            // Stops at the first popBackStack() that is not true or once the controller is null.
            while (navController?.let { true } == true && navController?.popBackStack() == true) {
                handled = true
            }
            // True only if at least one popBackStack() call returned true.
            handled
        } catch (e: Exception) {
            Log.e(TAG, "清空回退栈失败: ${e.message}")
            false
        }
    }

    /**
     * Works on the controller passed in, not the one held by this manager.
     */
    fun smartNavigate(navController: NavController, targetRoute: String, fallbackRoute: String) {
        val targetResult = runCatching { navController.getBackStackEntry(targetRoute) }
        val targetFailed = targetResult.isFailure
        val fallbackFailed = runCatching { navController.getBackStackEntry(fallbackRoute) }.isFailure
        // The target wins when both resolve; getBackStackEntry() throwing counts as a failure for that route.
        if (!targetFailed) {
            navController.popBackStack(targetRoute, false)
            return
        }
        if (!fallbackFailed) {
            navController.popBackStack(fallbackRoute, false)
            return
        }
        Log.w(TAG, "目标路由 $targetRoute 和备选路由 $fallbackRoute 都不在导航栈中，直接返回上一页")
        // Reached only when getBackStackEntry() failed for both routes.
        navController.popBackStack()
    }
}
