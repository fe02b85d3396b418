/*
 * Binds slotKey to this lifecycle, mapping one string to its slot key.
 */
package com.tortelix.bridavik.repository.behavior

internal fun RoomBehaviorEpisodeLifecycle.prepareUnboundFrozenKey(): (String) -> String = this::slotKey
