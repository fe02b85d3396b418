/*
 * Looks up an activity's name by stable id in the synchronously loaded activity config list. The
 * first match wins, and the result is null when none matches.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LocalLegacyActivityNames @Inject constructor() : LegacyActivityNames {
    override fun resolve(stableId: String): String? =
        DopamineActivityConfigProvider
            .getAllActivitiesForConfigSync()
            .firstOrNull { it.stableId == stableId }
            ?.activityName
}
