/*
 * Names one episode by its type and a string identifier, compared by value.
 */
package com.tortelix.bridavik.repository.longtermchange

data class EpisodeReturnIdentity(
    val type: EpisodeReturnType,
    val episodeId: String,
)
