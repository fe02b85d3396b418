/*
 * A mode, identified by id, made of an ordered list of typed sections.
 */
package com.tortelix.bridavik.domain.behavior

data class ActivityCatalogMode(
    val id: String,
    val sections: List<ActivityCatalogSection>
)
