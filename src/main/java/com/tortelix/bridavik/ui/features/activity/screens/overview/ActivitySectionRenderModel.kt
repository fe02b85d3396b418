package com.tortelix.bridavik.ui.features.activity.screens.overview

import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId

// 模块：活动总览｜功能：ActivitySectionRenderModel（文件：ActivitySectionRenderModel.kt）｜作用：用于按板块组织活动页区块渲染数据。
/**
 * 板块渲染数据模型（字段：sectionId、sectionTitle、buttons）。
 *
 * @param sectionId 板块ID。
 * @param sectionTitle 板块标题。
 * @param buttons 当前板块下的帖子列表。
 */
internal data class ActivitySectionRenderModel(
    val sectionId: ActivitySectionId,
    val sectionTitle: String,
    val buttons: List<ActivityConfig.ActivityButton>
)
