/*
 * Builds route strings for activity screens by appending named values as a query string, while
 * sessionList defers to NavigationRoutes instead.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

import com.tortelix.bridavik.ui.navigation.NavigationRoutes

/**
 * 活动路由构建器
 */
object ActivityRouteBuilder {

    /**
     * 构建活动播放器路由
     */
    fun player(route: String, playNumber: Int): String =
        withParams(route, "playNumber" to playNumber)

    /**
     * 构建活动完成路由参数
     */
    fun complete(route: String, activityId: String): String =
        withParams(route, "activityId" to activityId)

    /**
     * 构建数值输入路由参数
     */
    fun targetValue(route: String, targetValue: Int): String =
        withParams(route, "targetValue" to targetValue)

    /**
     * 构建会话列表路由
     */
    fun sessionList(collectionName: String, currentPlayNumber: Int): String =
        NavigationRoutes.Activity.getSessionListRoute(collectionName, currentPlayNumber)

    /**
     * 将非空参数以 key=value 形式用 & 连接后追加到路由
     */
    fun withParams(
        route: String,
        vararg params: Pair<String, Any?>
    ): String {
        // Pairs whose value is null are dropped, so optional arguments can be passed without
        // checks.
        val nonNullParams = params.filter { it.second != null }
        // With nothing left the route is returned unchanged, e.g. withParams(r, "a" to null) gives
        // r.
        if (nonNullParams.isEmpty()) return route

        // Each value is written through its string form, e.g. player("activity/player", 3) yields
        // "activity/player?playNumber=3".
        val queryString = nonNullParams.joinToString("&") { (key, value) ->
            "$key=$value"
        }
        return "$route?$queryString"
    }
}
