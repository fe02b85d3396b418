package com.tortelix.bridavik.database.entities

/**
 * 应用信息实体
 */
data class AppInfo(
    val appId: Long = 0,

    val packageName: String, // 应用包名

    val appName: String, // 应用名称（如"淘宝"）

    val blockStatus: Boolean = false, // 屏蔽状态

    val createdTime: Long = System.currentTimeMillis(), // 创建时间戳

    val lastUpdated: Long = System.currentTimeMillis() // 最后更新时间
)
