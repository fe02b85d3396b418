/*
 * A destination is either a game by id or a route string.
 */
package com.tortelix.bridavik.ui.navigation

sealed interface EpisodeActionDestination {
    data class Game(val gameId: String) : EpisodeActionDestination

    data class Route(val route: String) : EpisodeActionDestination
}
