/*
 * A catalog version and mode id, with sections carrying full activities.
 */
package com.tortelix.bridavik.domain.behavior

data class ActivityCatalogSelection(
    val catalogVersion: Int,
    val modeId: String,
    val sections: List<ActivityCatalogSelectionSection>
)
