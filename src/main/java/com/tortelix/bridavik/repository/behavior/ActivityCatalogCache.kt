package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActivityCatalog

interface ActivityCatalogCache {
    suspend fun loadCurrent(): ActivityCatalog?

    /**
     * Loads a stored catalog by its version number, apart from the current one.
     */
    suspend fun loadVersion(version: Int): ActivityCatalog?

    suspend fun save(catalog: ActivityCatalog)
}
