/*
 * Adds the game hub and game player destinations to a navigation graph. The hub opens a game by
 * navigating to a player route built from the game id. The player destination reads that id back
 * from its path argument. Both screens close by popping the back stack.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.games.hub.GameHubScreen
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreen
import com.tortelix.bridavik.ui.navigation.NavigationRoutes

/**
 * 游戏导航模块
 * 处理游戏中心和游戏相关的导航逻辑
 */
object GameNavigationModule {

    fun NavGraphBuilder.addGameNavigation(
        navController: NavHostController
    ) {
        composable("games_hub") {
            GameHubScreen(
                onClose = { navController.popBackStack() },
                onOpenGame = { gameId -> navController.navigate(NavigationRoutes.Games.playerRoute(gameId)) }
            )
        }

        // The gameId placeholder in this route is read back below under the same argument name.
        composable(
            route = "games_player/{gameId}",
            arguments = listOf(
                navArgument("gameId") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val gameId = backStackEntry.arguments?.getString("gameId").orEmpty()

            GamePlayerScreen(
                gameId = gameId,
                onClose = { navController.popBackStack() }
            )
        }
    }
}
