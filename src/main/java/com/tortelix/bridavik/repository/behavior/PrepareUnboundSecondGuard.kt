/*
 * Binds authorizationGuard to this lifecycle; each call yields a guard evaluated later.
 */
package com.tortelix.bridavik.repository.behavior

internal fun RoomBehaviorEpisodeLifecycle.prepareUnboundSecondGuard(): (BehaviorEpisodeUser, String) -> () -> Boolean =
    this::authorizationGuard
