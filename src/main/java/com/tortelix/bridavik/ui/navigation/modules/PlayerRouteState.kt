/*
 * Holds the play number a player screen opens at and whether it must load its own collection.
 */
package com.tortelix.bridavik.ui.navigation.modules

internal data class PlayerRouteState(
    val playNumber: Int,
    val shouldLoadStandaloneCollection: Boolean
)
