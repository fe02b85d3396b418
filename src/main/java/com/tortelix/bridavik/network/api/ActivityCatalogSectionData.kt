package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.ActivityCatalogSection
import com.google.gson.annotations.SerializedName

data class ActivityCatalogSectionData(
    val type: String,
    @SerializedName("activity_ids") val activityIds: List<String>,
) {
    fun toDomain(): ActivityCatalogSection = ActivityCatalogSection(
        type        = type,
        activityIds = activityIds,
    )
}
