package com.tortelix.bridavik.ui.navigation.modules

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rule every activity player route (audio, video and story jobs) rests on: the list screen's
 * loaded collection wins over the route's play number only when it is this activity's, non-empty
 * collection; otherwise the player loads its own from the route's number.
 */
class PlayerRouteStateTest {
    @Test
    fun aUsableSharedCollectionKeepsItsPlayNumberAndLoadsNothing() {
        val usable = hasUsablePlayerCollection(true, "Gain_wisdom", "Gain_wisdom", 3)
        assertEquals(PlayerRouteState(2, false), resolvePlayerRouteState(usable, argumentPlayNumber = 1, currentPlayNumber = 2))
    }

    @Test
    fun noListEntryAnotherCollectionOrAnEmptyOneMakesThePlayerLoadItsOwn() {
        val unusable = listOf(
            hasUsablePlayerCollection(false, "Gain_wisdom", "Gain_wisdom", 3),
            hasUsablePlayerCollection(true, "sleep_sounds", "Gain_wisdom", 3),
            hasUsablePlayerCollection(true, "Gain_wisdom", "Gain_wisdom", 0),
        )
        unusable.forEach { assertEquals(PlayerRouteState(4, true), resolvePlayerRouteState(it, argumentPlayNumber = 4, currentPlayNumber = 2)) }
    }

    @Test
    fun playNumbersBelowOneStartAtTheFirstSession() {
        assertEquals(1, resolvePlayerRouteState(true, argumentPlayNumber = 5, currentPlayNumber = 0).playNumber)
        assertEquals(1, resolvePlayerRouteState(false, argumentPlayNumber = -3, currentPlayNumber = 2).playNumber)
    }
}
