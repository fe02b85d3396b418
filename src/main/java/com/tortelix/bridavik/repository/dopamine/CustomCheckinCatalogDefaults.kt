/*
 * Chooses the check-in catalog to show from the activity provider's three lists. A saved list is
 * kept unless it is null or equals the built default list. In those cases a fresh list of the
 * artificial activities followed by the detailed ones is returned.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider

internal object CustomCheckinCatalogDefaults {
    fun resolve(saved: List<CustomCheckinItem>?): List<CustomCheckinItem> {
        val natural = DopamineActivityConfigProvider.getNaturalSimpleActivities()
        val detailed = DopamineActivityConfigProvider.getNaturalDetailedActivities()
        val artificial = DopamineActivityConfigProvider.getArtificialDopamineActivities()
        val naturalIds = natural.mapTo(mutableSetOf(), DopamineActivity::stableId)
        // Default order is artificial, then detailed activities whose id is not in the simple set,
        // then the simple ones; list equality is order-sensitive, so a reordered saved list is
        // kept.
        val defaults = (artificial + (detailed.filterNot { it.stableId in naturalIds } + natural))
            .map {
                CustomCheckinItem(
                    it.stableId,
                    it.activityName,
                    if (it.dopamineType == "artificial") "artificial" else "natural",
                    it.icon,
                    it.stableId in naturalIds,
                )
            }
        val normalized = defaults
        // takeUnless turns a saved list equal to the defaults into null, so null input and
        // default-equal input both fall through to the artificial-plus-detailed list.
        return saved?.takeUnless { it == normalized } ?: (artificial + detailed)
            .map {
                CustomCheckinItem(
                    it.stableId,
                    it.activityName,
                    if (it.dopamineType == "artificial") "artificial" else "natural",
                    it.icon,
                    it.stableId in naturalIds,
                )
            }
    }

}
