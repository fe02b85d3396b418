/*
 * Decides how an audio player route gets its data. A collection is reused only when the list
 * screen's back stack entry exists, the loaded name matches and there is at least one file.
 * Otherwise the route asks for a standalone load using the play number from its arguments.
 */
@file:JvmName("PlayerRouteStateKt")

package com.tortelix.bridavik.ui.navigation.modules

internal fun hasUsablePlayerCollection(
    hasBackStackEntry: Boolean,
    actualCollectionName: String,
    expectedCollectionName: String,
    audioFileCount: Int
): Boolean {
    return hasBackStackEntry &&
        actualCollectionName == expectedCollectionName &&
        audioFileCount > 0
}

internal fun resolvePlayerRouteState(
    isCollectionUsable: Boolean,
    argumentPlayNumber: Int,
    currentPlayNumber: Int
): PlayerRouteState {
    // Both branches clamp to at least 1, so a current play number of 0 opens at 1.
    return if (isCollectionUsable) {
        PlayerRouteState(
            playNumber = currentPlayNumber.coerceAtLeast(1),
            shouldLoadStandaloneCollection = false
        )
    } else {
        PlayerRouteState(
            playNumber = argumentPlayNumber.coerceAtLeast(1),
            shouldLoadStandaloneCollection = true
        )
    }
}
