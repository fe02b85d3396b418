/*
 * Holds one episode projection snapshot; the defaults give a Loading scene, empty offers, no
 * mutation in flight, and no issue or effect.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

data class SosEpisodeProjectionState(
    val scene: SosEpisodeScene = SosEpisodeScene.Loading,
    val offers: SosEpisodeOffers = SosEpisodeOffers(),
    val mutationInFlight: Boolean = false,
    val issue: SosEpisodeIssue? = null,
    val pendingEffect: SosEpisodeEffect? = null
)
