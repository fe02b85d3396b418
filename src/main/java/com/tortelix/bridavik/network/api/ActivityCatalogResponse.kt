package com.tortelix.bridavik.network.api

data class ActivityCatalogResponse(
    val code: Int,
    val message: String,
    val data: ActivityCatalogData?,
)
