/*
 * Builds the natural and relapse activity lists from an ActivityCatalogSelection, taking ids and
 * names from the selection and borrowing description and icon from the provider's config with the
 * same stableId.
 */
package com.tortelix.bridavik.ui.viewmodels.activity

import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.domain.activity.DopamineCategory
import com.tortelix.bridavik.domain.behavior.ActivityCatalogActivity
import com.tortelix.bridavik.domain.behavior.ActivityCatalogSelection

object ActivityCatalogUiMapper {
    private const val DEFAULT_ACTIVITY_ICON = "•"

    fun map(selection: ActivityCatalogSelection): DopamineCatalogActivities {
        // associateBy keeps the last config when two share a stableId.
        val activityConfigMap =
            DopamineActivityConfigProvider.getAllActivitiesForConfigSync()
                .associateBy { it.stableId }

        fun mapActivity(
            item: ActivityCatalogActivity,
            order: Int
        ): DopamineActivity {
            // With no match, description falls back to the item name and icon to the bullet.
            val fallbackActivity = activityConfigMap[item.id]
            return DopamineActivity(
                stableId = item.id,
                configId = "${selection.modeId}_${item.id}",
                activityName = item.name,
                description = fallbackActivity?.description ?: item.name,
                icon = fallbackActivity?.icon ?: DEFAULT_ACTIVITY_ICON,
                dopamineType = if (item.type == "natural") {
                    DopamineCategory.NATURAL.type
                } else {
                    DopamineCategory.ARTIFICIAL.type
                },
                order = order
            )
        }

        // Other section types are dropped; order runs from 1 per list across sections, so natural
        // sections of 2 and 3 items give orders 1 to 5.
        return DopamineCatalogActivities(
            natural = selection.sections
                .filter { it.type == "natural" }
                .flatMap { it.activities }
                .mapIndexed { index, item -> mapActivity(item, index + 1) },
            relapse = selection.sections
                .filter { it.type == "relapse" }
                .flatMap { it.activities }
                .mapIndexed { index, item -> mapActivity(item, index + 1) }
        )
    }
}
