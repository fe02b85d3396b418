package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.ActivityCatalog

data class ActivityCatalogData(
    val version: Int,
    val activities: List<ActivityCatalogActivityData>,
    val modes: List<ActivityCatalogModeData>,
) {
    fun toDomain(): ActivityCatalog = ActivityCatalog(
        version    = version,
        activities = activities.map { it.toDomain() },
        modes      = modes.map { it.toDomain() },
    )
}
