/*
 * Immutable snapshot of one episode screen; its defaults describe the start: a Loading scene,
 * nothing in flight, and no issue or pending effect.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

data class RelapseEpisodeProjectionState(
    val scene: RelapseEpisodeScene = RelapseEpisodeScene.Loading,
    val offers: RelapseEpisodeOffers = RelapseEpisodeOffers(),
    val mutationInFlight: Boolean = false,
    val issue: RelapseEpisodeIssue? = null,
    val pendingEffect: RelapseEpisodeEffect? = null
)
