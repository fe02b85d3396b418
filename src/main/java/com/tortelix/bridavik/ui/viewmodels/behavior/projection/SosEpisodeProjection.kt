package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import kotlinx.coroutines.flow.StateFlow

/**
 * Read state through state; inputs go through dispatch, and a pending effect is taken once
 * through claimEffect. The Kotlin form of SosEpisodeProjection.java, which a Kotlin class can
 * implement (suspend functions, value-class parameter).
 */
interface SosEpisodeProjection {
    val state: StateFlow<SosEpisodeProjectionState>

    suspend fun dispatch(input: SosEpisodeInput)

    suspend fun claimEffect(id: SosEpisodeEffectId): SosEpisodeEffect?
}
