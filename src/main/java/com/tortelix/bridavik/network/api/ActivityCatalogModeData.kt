package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.ActivityCatalogMode

data class ActivityCatalogModeData(
    val id: String,
    val sections: List<ActivityCatalogSectionData>,
) {
    fun toDomain(): ActivityCatalogMode = ActivityCatalogMode(
        id       = id,
        sections = sections.map { it.toDomain() },
    )
}
