/*
 * A typed section that refers to its activities by id only.
 */
package com.tortelix.bridavik.domain.behavior

data class ActivityCatalogSection(val type: String, val activityIds: List<String>)
