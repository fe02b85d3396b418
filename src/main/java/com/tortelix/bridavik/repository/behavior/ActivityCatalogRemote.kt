package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActivityCatalog

/**
 * Network side of the catalog. It fetches only the current version.
 */
interface ActivityCatalogRemote {
    suspend fun fetchCurrent(): ActivityCatalog
}
