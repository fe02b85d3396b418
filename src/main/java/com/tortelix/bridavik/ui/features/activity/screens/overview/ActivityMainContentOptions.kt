package com.tortelix.bridavik.ui.features.activity.screens.overview

import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

/**
 * 活动主内容区的展示与加载选项。
 *
 * @property showEmptySections 是否显示空分组。
 * @property includeCompletedActivitiesSection 是否展示“已完成活动”区。
 * @property includeProgressSection 是否展示修复进展摘要。
 * @property hiddenSectionIds 需要隐藏的 section 集合。
 * @property loadActivityClicks 是否读取今日点击和已完成集合。
 */
data class ActivityMainContentOptions(
    val showEmptySections: Boolean = false,
    val includeCompletedActivitiesSection: Boolean = true,
    val includeProgressSection: Boolean,
    val hiddenSectionIds: Set<ActivitySectionId> = emptySet(),
    val loadActivityClicks: Boolean = true
)
