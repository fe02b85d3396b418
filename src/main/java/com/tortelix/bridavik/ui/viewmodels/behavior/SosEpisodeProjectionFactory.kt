/*
 * Builds one SOS episode projection per caller from a single set of injected dependencies. The
 * caller supplies the entry, the memory that keeps the entry's ids, and the coroutine scope the
 * projection lives in.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter
import com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics
import com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.DefaultSosEpisodeProjection
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEntry
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEntryMemory
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeProjection
import com.tortelix.bridavik.utils.UserManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Singleton
class SosEpisodeProjectionFactory @Inject constructor(
    private val lifecycle: BehaviorEpisodeLifecycle, private val sourceAdapter: SosEpisodeSourceAdapter,
    private val featureFlag: SosInterventionFeatureFlag, private val userManager: UserManager,
    private val analytics: SosInterventionAnalytics
) {
    /**
     * The feature flag is passed as a bound function reference, so it is evaluated each time the
     * projection calls it rather than once here. The user id is passed as a flow, so the
     * projection sees later account changes.
     */
    internal fun create(entry: SosEpisodeEntry, memory: SosEpisodeEntryMemory, scope: CoroutineScope): SosEpisodeProjection =
        DefaultSosEpisodeProjection(lifecycle, sourceAdapter, userManager.getUserIdFlow(), entry, memory, scope, featureFlag::isSosEnabled, analytics)
}
