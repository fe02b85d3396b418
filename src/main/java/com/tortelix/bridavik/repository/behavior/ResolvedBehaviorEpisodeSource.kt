/*
 * Holds an authoritative behavior episode source with its window start and expiry, deletion flag
 * and optional revision id.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.AuthoritativeBehaviorEpisodeSource

internal data class ResolvedBehaviorEpisodeSource(
    val identity: AuthoritativeBehaviorEpisodeSource,
    val windowStartedAt: Long,
    val windowExpiresAt: Long,
    val deleted: Boolean,
    val revisionId: String? = null,
)
