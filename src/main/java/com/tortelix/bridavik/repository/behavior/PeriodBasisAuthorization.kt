/*
 * Exposes personalBasisAuthorized, bound to this lifecycle, as a predicate over NextDecisionRecord
 * values.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

internal fun RoomBehaviorEpisodeLifecycle.periodBasisAuthorization(): (NextDecisionRecord) -> Boolean =
    this::personalBasisAuthorized
