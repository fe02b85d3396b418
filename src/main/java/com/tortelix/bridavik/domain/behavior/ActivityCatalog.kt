/*
 * Groups a versioned list of activities with the modes defined over them.
 */
package com.tortelix.bridavik.domain.behavior

data class ActivityCatalog(
    val version: Int,
    val activities: List<ActivityCatalogActivity>,
    val modes: List<ActivityCatalogMode>
)
