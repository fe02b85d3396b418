/*
 * Holds the backfill screen's state: offered relapse activities, chosen ids, loading and saving
 * flags, and an error message.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.domain.behavior.ActivityCatalogActivity

data class HistoricalRelapseBackfillState(
    val activities: List<ActivityCatalogActivity> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val loading: Boolean = true, val saving: Boolean = false, val error: String? = null
)
