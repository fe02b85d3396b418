/*
 * Registers the instant-messaging destinations on a navigation graph and connects each screen's
 * callbacks to moves on a shared NavController. Two list entries lead into a conversation. The
 * conversation then opens announcement, group-info, group-member and relay-detail sub-pages by
 * route. The announcement, group-info and relay-detail pages reach the conversation's view model
 * through its back stack entry and notify it before popping, so each needs a conversation entry
 * below it. Leaving a conversation or a group either pops the stack or hands off to the mutual-aid
 * IM pane, depending on what is on the back stack.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreen
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListScreen
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreen
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationScreenActions
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupInfoScreen
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupMembersScreen
import com.tortelix.bridavik.ui.features.im2.screens.Im2RelayDetailScreen
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPane
import com.tortelix.bridavik.ui.navigation.MutualAidDetailBackAction
import com.tortelix.bridavik.ui.navigation.MutualAidDetailBackPolicy
import com.tortelix.bridavik.ui.navigation.MutualAidForcePaneNavigator
import com.tortelix.bridavik.ui.navigation.NavigationRoutes

/**
 * Holds no fields, so every route helper works only on the NavController passed in, and the graph
 * keeps no controller reference of its own.
 */
object Im2ConversationNavigationModule {

    /**
     * Called while building a NavHost graph, this adds seven composable destinations, one per
     * helper, each under its own fixed route pattern.
     */
    fun NavGraphBuilder.addIm2ConversationNavigation(
        navController: NavController,
    ) {
        addConversationListRoute(navController)
        addConversationRoute(navController)
        addAnnouncementRoute(navController)
        addGroupInfoRoute(navController)
        addGroupMembersRoute(navController)
        addRelayDetailRoute(navController)
        addEmergencyConversationListRoute(navController)
    }

    private fun NavGraphBuilder.addConversationListRoute(
        navController: NavController,
    ) {
        // The plain entry to the list, where a tapped conversation opens without any automatic
        // message.
        composable("im2_conversation_list") {
            ConversationListDestination(navController)
        }
    }

    private fun NavGraphBuilder.addConversationRoute(
        navController: NavController,
    ) {
        // conversationId is a required path segment, while the name and the automatic message are
        // optional query values. So "im2_conversation/42" alone matches this route and leaves both
        // query values at their defaults.
        composable(
            route = "im2_conversation/{conversationId}?conversationName={conversationName}&autoSendMessage={autoSendMessage}",
            arguments = listOf(
                navArgument("conversationId") { type = NavType.StringType },
                navArgument("conversationName") {
                    // When the route leaves this query value out, the argument reads as the
                    // default empty string.
                    type = NavType.StringType; nullable = true; defaultValue = ""
                },
                navArgument("autoSendMessage") {
                    type = NavType.StringType; nullable = true; defaultValue = ""
                },
            )
        ) { backStackEntry ->
            val autoSendMessage = backStackEntry.arguments?.getString(
                "autoSendMessage"
            )?.takeIf { it.isNotBlank() }

            // autoSendMessage reaches the screen as null when the argument is missing, empty or
            // blank; for example, a value of a single space becomes null. The actions are passed
            // by position: back, announcement, group info, group members, relay detail, then phone
            // verification. A null conversation id becomes an empty string in the built route. The
            // relay lambda receives (relayId, title, convId), but the route builder takes the
            // conversation id first, so the order is swapped here.
            Im2ConversationScreen(
                autoSendMessage,
                Im2ConversationScreenActions(
                    { navigateBackFromConversation(navController) },
                    { convId, conversationName ->
                        navController.navigate(
                            NavigationRoutes.Im2.getAnnouncementRoute(convId.orEmpty(), conversationName)
                        )
                    },
                    { convId, conversationName ->
                        navController.navigate(
                            NavigationRoutes.Im2.getGroupInfoRoute(convId.orEmpty(), conversationName)
                        )
                    },
                    { convId, conversationName ->
                        navController.navigate(
                            NavigationRoutes.Im2.getGroupMembersRoute(convId.orEmpty(), conversationName)
                        )
                    },
                    { relayId, title, convId ->
                        navController.navigate(
                            NavigationRoutes.Im2.getRelayDetailRoute(convId.orEmpty(), relayId.orEmpty(), title)
                        )
                    },
                    { navController.navigate("phone_verification") },
                ),
            )
        }
    }

    private fun NavGraphBuilder.addAnnouncementRoute(
        navController: NavController,
    ) {
        // The announcement route takes the same conversation id and optional name as the
        // conversation route. This lets group info and the conversation both open it with the id
        // they already hold.
        composable(
            route = "im2_announcement/{conversationId}?conversationName={conversationName}",
            arguments = listOf(
                navArgument("conversationId") { type = NavType.StringType },
                navArgument("conversationName") {
                    type = NavType.StringType; nullable = true; defaultValue = ""
                },
            )
        ) {
            // The conversation's own view model, from its entry below this sub-page (directly, or
            // under group info).
            val im2ConversationViewModel = hiltViewModel<Im2ConversationViewModel>(
                remember(it) { navController.getBackStackEntry(NavigationRoutes.Im2.CONVERSATION) }
            )

            // Back notifies the conversation view model first, then pops, returning to whichever
            // page opened the announcement.
            Im2AnnouncementScreen(
                onBack = {
                    im2ConversationViewModel.onReturnFromSubPage()
                    navController.popBackStack()
                },
            )
        }
    }

    private fun NavGraphBuilder.addGroupInfoRoute(
        navController: NavController,
    ) {
        composable(
            route = "im2_group_info/{conversationId}?conversationName={conversationName}",
            arguments = listOf(
                navArgument("conversationId") { type = NavType.StringType },
                navArgument("conversationName") {
                    type = NavType.StringType; nullable = true; defaultValue = ""
                },
            )
        ) {
            // Keying remember on this entry means the conversation entry is looked up once for
            // each group-info entry, not on every recomposition. getBackStackEntry throws if no
            // conversation destination is on the back stack.
            val im2ConversationViewModel = hiltViewModel<Im2ConversationViewModel>(
                remember(it) { navController.getBackStackEntry(NavigationRoutes.Im2.CONVERSATION) }
            )

            // The members and announcement pages opened from here receive no conversation name,
            // only the id. A successful leave does not pop back to the conversation; it goes to
            // the list instead.
            Im2GroupInfoScreen(
                onBackClick = {
                    im2ConversationViewModel.onReturnFromSubPage()
                    navController.popBackStack()
                },
                onLeaveSuccess = {
                    navigateToConversationListAfterLeave(navController)
                },
                onOpenGroupMembers = { convId ->
                    navController.navigate(NavigationRoutes.Im2.getGroupMembersRoute(convId, null))
                },
                onOpenAnnouncement = { convId ->
                    navController.navigate(NavigationRoutes.Im2.getAnnouncementRoute(convId, null))
                },
            )
        }
    }

    private fun NavGraphBuilder.addGroupMembersRoute(
        navController: NavController,
    ) {
        composable(
            route = "im2_group_members/{conversationId}?conversationName={conversationName}",
            arguments = listOf(
                navArgument("conversationId") { type = NavType.StringType },
                navArgument("conversationName") {
                    type = NavType.StringType; nullable = true; defaultValue = ""
                },
            )
        ) {
            // Back here only pops. No conversation view model is fetched, so this route does not
            // need a conversation entry below it.
            Im2GroupMembersScreen(
                onNavigateBack = {
                    navController.popBackStack()
                },
            )
        }
    }

    private fun NavGraphBuilder.addRelayDetailRoute(
        navController: NavController,
    ) {
        // Both the conversation id and the relay id are required path segments; only the title is
        // an optional query value.
        composable(
            route = "im2_relay_detail/{conversationId}/{relayId}?relayTitle={relayTitle}",
            arguments = listOf(
                navArgument("conversationId") { type = NavType.StringType },
                navArgument("relayId") { type = NavType.StringType },
                navArgument("relayTitle") {
                    type = NavType.StringType; nullable = true; defaultValue = ""
                },
            )
        ) {
            val im2ConversationViewModel = hiltViewModel<Im2ConversationViewModel>(
                remember(it) { navController.getBackStackEntry(NavigationRoutes.Im2.CONVERSATION) }
            )

            // As on the other conversation sub-pages, the view model is notified before the pop,
            // so it runs while the sub-page is still on top.
            Im2RelayDetailScreen(
                onNavigateBack = {
                    im2ConversationViewModel.onReturnFromSubPage()
                    navController.popBackStack()
                },
            )
        }
    }

    private fun NavGraphBuilder.addEmergencyConversationListRoute(
        navController: NavController,
    ) {
        // A separate route shows the same list, so that picking a conversation from it can start a
        // help request.
        composable("im2_conversation_list_emergency") {
            EmergencyConversationListDestination(navController)
        }
    }

    @Composable
    private fun ConversationListDestination(
        navController: NavController,
    ) {
        // Opens the tapped conversation on top of the list, so backing out of it normally finds
        // the list below.
        Im2ConversationListScreen(
            onConversationClick = { conversationId, conversationName ->
                navController.navigate(
                    NavigationRoutes.Im2.getConversationRoute(conversationId, conversationName)
                )
            },
        )
    }

    @Composable
    private fun EmergencyConversationListDestination(
        navController: NavController,
    ) {
        // A tapped conversation opens with a fixed help message passed as autoSendMessage. The
        // conversation screen then receives it as non-blank text.
        Im2ConversationListScreen(
            onConversationClick = { conversationId, conversationName ->
                navController.navigate(
                    NavigationRoutes.Im2.getConversationRoute(
                        conversationId = conversationId,
                        conversationName = conversationName,
                        autoSendMessage = "紧急求助：我现在很需要帮助，请和我聊聊",
                    ),
                ) {
                    // Because inclusive removes the emergency list itself, backing out of the
                    // conversation skips that list. The entry that was under the list then drives
                    // the back policy.
                    popUpTo("im2_conversation_list_emergency") {
                        inclusive = true
                    }
                }
            },
        )
    }

    private fun navigateBackFromConversation(navController: NavController) {
        // The back action is chosen from the route the conversation was opened from, which may be
        // null when nothing is below it.
        val kind = MutualAidDetailBackPolicy.forImConversation(
            navController.previousBackStackEntry?.destination?.route,
        )
        when (kind) {
            // On this branch the conversation's entry is simply removed, and navigation returns to
            // the entry recorded below it.
            MutualAidDetailBackAction.PopBackStack -> navController.popBackStack()
            // The conversation is popped first: left for returnToMutualAid's saveState, its view
            // model would stay alive and keep the group active (each later message read at once).
            MutualAidDetailBackAction.ReturnToMutualAid -> {
                navController.popBackStack()
                MutualAidForcePaneNavigator.returnToMutualAid(navController, MutualAidPane.Im)
            }
        }
    }

    /**
     * 弹回到会话列表；若会话列表不在返回栈中，则返回互助页的 IM 面板。
     */
    private fun navigateToConversationListAfterLeave(navController: NavController) {
        // With inclusive false, the list stays as the top entry, and the call returns false when
        // no list entry is on the stack. That happens, for example, when the conversation came
        // through the emergency list, which removes itself, and no plain list lies beneath it; the
        // mutual-aid IM pane is shown instead.
        if (!navController.popBackStack("im2_conversation_list", false)) {
            MutualAidForcePaneNavigator.returnToMutualAid(navController, MutualAidPane.Im)
        }
    }
}
