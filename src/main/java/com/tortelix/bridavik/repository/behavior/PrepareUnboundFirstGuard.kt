/*
 * Returns a bound authorizationGuard reference whose result is a Boolean check evaluated later.
 */
package com.tortelix.bridavik.repository.behavior

internal fun RoomBehaviorEpisodeLifecycle.prepareUnboundFirstGuard(): (BehaviorEpisodeUser, String) -> () -> Boolean =
    this::authorizationGuard
