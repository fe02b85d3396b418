/*
 * Exposes authorizationGuard as a function value whose result is a deferred Boolean check.
 */
package com.tortelix.bridavik.repository.behavior

internal fun RoomBehaviorEpisodeLifecycle.localCorrectionSnapshotGuard(): (BehaviorEpisodeUser, String) -> () -> Boolean =
    this::authorizationGuard
