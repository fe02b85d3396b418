package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActivityCatalog
import com.tortelix.bridavik.domain.behavior.ActivityCatalogSelection

interface ActivityCatalogRepository {
    suspend fun loadCachedCurrent(): ActivityCatalog?

    /**
     * Unlike loadCachedCurrent, this gives an ActivityCatalogLoadResult rather than a bare
     * catalog.
     */
    suspend fun loadCurrent(): ActivityCatalogLoadResult

    suspend fun loadVersion(version: Int): ActivityCatalog?

    /**
     * This is synchronous, unlike the other members.
     */
    fun resolveLegacyDisplayName(stableId: String): String

    suspend fun selectMode(version: Int, modeId: String): ActivityCatalogSelection?
}
