package com.tortelix.bridavik.ui.viewmodels.activity

import com.tortelix.bridavik.domain.activity.DopamineActivity

/**
 * 多巴胺替代活动目录。
 */
data class DopamineCatalogActivities(
    val natural: List<DopamineActivity>,
    val relapse: List<DopamineActivity>,
)
