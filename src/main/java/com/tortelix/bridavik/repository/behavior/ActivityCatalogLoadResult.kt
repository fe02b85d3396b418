/*
 * Outcome of loading the activity catalog: Ready with the catalog and its source, or Unavailable
 * with a flag saying whether a retry makes sense.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.ActivityCatalog

sealed interface ActivityCatalogLoadResult {
    data class Ready(val catalog: ActivityCatalog, val source: ActivityCatalogSource) : ActivityCatalogLoadResult
    data class Unavailable(val retryable: Boolean) : ActivityCatalogLoadResult
}
