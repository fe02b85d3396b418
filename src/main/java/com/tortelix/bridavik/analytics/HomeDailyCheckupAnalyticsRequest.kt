/*
 * Click request that is always bound to the catalog's home daily checkup button and the
 * "home_checkup_section" entry, carrying buttonArea alongside them.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

data class HomeDailyCheckupAnalyticsRequest(
    val buttonArea: String,
    override val requestId: String = UUID.randomUUID().toString(),
) : TypedAnalyticsButtonRequest {
    override val button: LongTermButtonSpec =
        LongTermTrackingCatalog.Buttons.homeDailyCheckup
    override val entry: String = "home_checkup_section"
}
