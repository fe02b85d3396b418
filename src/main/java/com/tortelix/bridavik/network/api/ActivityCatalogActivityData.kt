package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.ActivityCatalogActivity

data class ActivityCatalogActivityData(
    val id: String,
    val type: String,
    val name: String,
) {
    fun toDomain(): ActivityCatalogActivity = ActivityCatalogActivity(
        id      = id,
        type    = type,
        name    = name,
    )
}
