package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import kotlinx.coroutines.flow.StateFlow

/**
 * Read state through state; inputs go through dispatch, and a pending effect is taken once
 * through claimEffect. The Kotlin form of RelapseEpisodeProjection.java, which a Kotlin class can
 * implement (suspend functions, value-class parameter).
 */
interface RelapseEpisodeProjection {
    val state: StateFlow<RelapseEpisodeProjectionState>

    suspend fun dispatch(input: RelapseEpisodeInput)

    suspend fun claimEffect(id: RelapseEpisodeEffectId): RelapseEpisodeEffect?
}
