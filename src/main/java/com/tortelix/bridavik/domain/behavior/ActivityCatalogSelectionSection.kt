/*
 * Like a catalog section, but holding activity objects instead of ids.
 */
package com.tortelix.bridavik.domain.behavior

data class ActivityCatalogSelectionSection(
    val type: String,
    val activities: List<ActivityCatalogActivity>
)
