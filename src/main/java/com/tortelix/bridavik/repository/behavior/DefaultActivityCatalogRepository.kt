/*
 * Supplies the activity catalog, preferring a fetched network copy that passes validation and is
 * saved to the cache, then a valid cached copy, then an Unavailable result. Every catalog read
 * from the cache goes through the same isValid check, so a catalog that fails it counts as
 * missing. selectMode takes one validated cached version and turns a mode's section id lists into
 * the matching activity objects.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActivityCatalog
import com.tortelix.bridavik.domain.behavior.ActivityCatalogSelection
import com.tortelix.bridavik.domain.behavior.ActivityCatalogSelectionSection

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultActivityCatalogRepository @Inject constructor(
    private val remote: ActivityCatalogRemote,
    private val cache: ActivityCatalogCache,
    private val legacyActivityNames: LegacyActivityNames
) : ActivityCatalogRepository {

    override suspend fun loadCachedCurrent(): ActivityCatalog? = cache.loadCurrent()?.takeIf { it.isValid() }

    override suspend fun loadCurrent(): ActivityCatalogLoadResult {
        // Any exception thrown by the fetch becomes null, so the method falls through to the
        // cache.
        val fetched = runCatching { remote.fetchCurrent() }.getOrNull()
        // A network catalog is returned only if it is valid and also saved, so a save failure
        // discards it and the cache is used.
        if (fetched?.isValid() == true && runCatching { cache.save(fetched) }.isSuccess) {
            return ActivityCatalogLoadResult.Ready(fetched, ActivityCatalogSource.NETWORK)
        }

        // Network fetch or save failed: fall back to the cached catalog.
        val cached = loadCachedCurrent()
        return if (cached != null) {
            ActivityCatalogLoadResult.Ready(cached, ActivityCatalogSource.CACHE)
        } else {
            ActivityCatalogLoadResult.Unavailable(true)
        }
    }

    override suspend fun loadVersion(version: Int): ActivityCatalog? = cache.loadVersion(version)?.takeIf {
        it.isValid()
    }

    override fun resolveLegacyDisplayName(stableId: String): String = legacyActivityNames.resolve(stableId)

    override suspend fun selectMode(version: Int, modeId: String): ActivityCatalogSelection? {
        val catalog = loadVersion(version) ?: return null
        val activitiesById = catalog.activities.associateBy { it.id }
        // singleOrNull gives null when no mode, or more than one mode, has this id.
        val mode = catalog.modes.singleOrNull { it.id == modeId } ?: return null
        return ActivityCatalogSelection(
            catalog.version,
            mode.id,
            mode.sections.map { section ->
                ActivityCatalogSelectionSection(
                    section.type,
                    section.activityIds.mapNotNull(activitiesById::get)
                )
            }
        )
    }

    private fun ActivityCatalog.isValid(): Boolean {
        val idsById = activities.associateBy { it.id }
        // Duplicate ids shrink the map, so three activities with two distinct ids give size 2 and
        // fail.
        if (version <= 0 || activities.isEmpty() || modes.isEmpty() || idsById.size != activities.size) {
            return false
        }
        if (activities.any { it.id.isBlank() || it.name.isBlank() || it.type !in SUPPORTED_TYPES }) {
            return false
        }
        // The set of mode ids must be exactly simple and detailed; a missing or extra mode fails.
        if (modes.map { it.id }.toSet() != SUPPORTED_MODES) {
            return false
        }
        // Each mode needs sections covering both types, no activity id repeated across sections,
        // and non-empty sections whose ids all name activities of the section's type.
        return modes.none { mode ->
            mode.sections.isEmpty() ||
                mode.sections.map { it.type }.toSet() != SUPPORTED_TYPES ||
                mode.sections.flatMap { it.activityIds }.let { ids -> ids.size != ids.toSet().size } ||
                mode.sections.any { section ->
                    section.activityIds.isEmpty() || section.activityIds.any { idsById[it]?.type != section.type }
                }
        }
    }

    private companion object {
        val SUPPORTED_TYPES = setOf("natural", "relapse")
        val SUPPORTED_MODES = setOf("simple", "detailed")
    }
}
