package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.database.entities.YearReason
import kotlinx.coroutines.flow.Flow

/**
 * 首页生活愿景仓库，负责提供当前选中的年度愿景文本状态。
 */
interface HomeLifeVisionRepository {
    /**
     * 监听当前用户选中的年度愿景文本；未登录、无数据或说明未选中时返回 null。
     */
    fun observeSelectedGoalText(): Flow<String?>
}

/**
 * 选出当前用户列表中应展示的首页愿景内容。
 */
fun selectedLifeVisionGoalText(reasons: List<YearReason>): String? =
    reasons.firstOrNull { it.isSelected && it.content.trim().isNotEmpty() }?.content?.trim()
