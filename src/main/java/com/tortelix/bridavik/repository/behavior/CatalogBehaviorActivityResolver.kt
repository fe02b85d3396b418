/*
 * Maps requested activity IDs to captured activities for one mode, drawing definitions from the
 * stored mode selection for a catalog version or, failing that, from the current catalog if it is
 * ready.
 */
package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CatalogBehaviorActivityResolver @Inject constructor(
    private val repository: ActivityCatalogRepository
) : BehaviorActivityResolver {
    override suspend fun resolve(catalogVersion: Int, modeId: String, activityIds: List<String>): List<CapturedActivity> {
        // Prefer the stored mode selection; otherwise fall back to the mode's sections in the current catalog.
        val activities = repository.selectMode(catalogVersion, modeId)?.sections?.flatMap { it.activities }
            ?: (repository.loadCurrent() as? ActivityCatalogLoadResult.Ready)?.catalog?.let { catalog ->
                val activitiesById = catalog.activities.associateBy { it.id }
                // If the mode ID matches no mode or several, singleOrNull gives null and the
                // result is empty; section IDs absent from the catalog are dropped.
                catalog.modes.singleOrNull { it.id == modeId }?.sections
                    ?.flatMap { section -> section.activityIds.mapNotNull(activitiesById::get) }
            }
            ?: emptyList()
        val activitiesById = activities.associateBy { it.id }
        // Output keeps the order of activityIds, skips unknown IDs and repeats duplicates.
        return activityIds.mapNotNull { id ->
            activitiesById[id]?.let { CapturedActivity(it.id, it.name, it.type) }
        }
    }
}
