/*
 * Builds relapse episode projections from collaborators injected once, so each caller passes only
 * the per-use entry and coroutine scope.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.DefaultRelapseEpisodeProjection
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeEntry
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeProjection
import com.tortelix.bridavik.utils.UserManager
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

/**
 * 用给定的 entry 和 scope 创建 relapse episode projection。
 */
class RelapseEpisodeProjectionFactory @Inject constructor(
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val sourceAdapter: RelapseEpisodeSourceAdapter,
    private val userManager: UserManager,
) {
    /**
     * Each call returns a new DefaultRelapseEpisodeProjection that shares the injected lifecycle
     * and source adapter, takes its account ids from userManager.userIdFlow, and runs in the
     * caller's scope; internal keeps this method inside the module.
     */
    internal fun create(
        entry: RelapseEpisodeEntry,
        scope: CoroutineScope,
    ): RelapseEpisodeProjection =
        DefaultRelapseEpisodeProjection(
            lifecycle = lifecycle,
            sourceAdapter = sourceAdapter,
            accountIds = userManager.userIdFlow,
            entry = entry,
            scope = scope,
        )
}
