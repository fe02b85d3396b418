package com.tortelix.bridavik.domain.activity

/**
 * 多巴胺活动数据类
 */
data class DopamineActivity(
    val stableId: String,    // 稳定ID
    val configId: String,    // 配置ID
    val activityName: String, // 用于UI显示的活动名称
    val description: String,
    val icon: String,
    val dopamineType: String, // 所属类别的类型
    val order: Int
)
