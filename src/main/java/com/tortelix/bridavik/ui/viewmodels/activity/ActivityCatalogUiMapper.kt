package com.tortelix.bridavik.ui.viewmodels.activity

import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.domain.activity.DopamineCategory
import com.tortelix.bridavik.domain.behavior.ActivityCatalogActivity
import com.tortelix.bridavik.domain.behavior.ActivityCatalogSelection

object ActivityCatalogUiMapper {
    private const val DEFAULT_ACTIVITY_ICON = "•"

    fun map(selection: ActivityCatalogSelection): DopamineCatalogActivities {
        // Keyed by stableId, yet looked up by catalog item id below.
        val activityConfigMap =
            DopamineActivityConfigProvider.getAllActivitiesForConfigSync()
                .associateBy { it.stableId }

        fun mapActivity(
            item: ActivityCatalogActivity,
            order: Int
        ): DopamineActivity {
            // Without a config match, description falls back to the name and icon to a bullet.
            val fallbackActivity = activityConfigMap[item.id]
            return DopamineActivity(
                id = item.id,
                stableId = "${selection.modeId}_${item.id}",
                name = item.name,
                description = fallbackActivity?.description ?: item.name,
                icon = fallbackActivity?.icon ?: DEFAULT_ACTIVITY_ICON,
                type = if (item.type == "natural") {
                    DopamineCategory.NATURAL.type
                } else {
                    DopamineCategory.ARTIFICIAL.type
                },
                orderIndex = order
            )
        }

        // Sections other than "natural" and "relapse" are dropped. Order starts at 1 per list and
        // runs on across sections: natural sections of 2 and 3 items give 1 to 5.
        return DopamineCatalogActivities(
            naturalActivities = selection.sections
                .filter { it.type == "natural" }
                .flatMap { it.activities }
                .mapIndexed { index, item -> mapActivity(item, index + 1) },
            artificialActivities = selection.sections
                .filter { it.type == "relapse" }
                .flatMap { it.activities }
                .mapIndexed { index, item -> mapActivity(item, index + 1) }
        )
    }
}
