/*
 * Builds the mutual aid destination and wires its screen to forum and conversation routes and to
 * signals stored in the back stack entry's saved state. Three keys are observed as state flows: a
 * post-created flag, a forced-pane name and a request id. When both forced-pane values are present
 * and the name matches a MutualAidPane constant, the request goes to the view model and both keys
 * are cleared. The post-created flag is set back to false once the screen reports it handled.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidForcePaneRequest
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidNavigationActions
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPane
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidScreen
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel
import com.tortelix.bridavik.ui.navigation.NavigationRoutes

object MutualAidNavigationModule {

    /**
     * Maps each screen action to a navigate call on a forum or conversation route. Every action
     * pushes a new entry, and none pops the stack.
     */
    private fun mutualAidNavigationActions(navController: NavHostController): MutualAidNavigationActions {
        return MutualAidNavigationActions(
            onPostClick = { postId ->
                navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId))
            },
            onUserProfileClick = { userId ->
                navController.navigate(NavigationRoutes.Forum.getUserProfileRoute(userId))
            },
            onEditPost = { postId ->
                navController.navigate(NavigationRoutes.Forum.getEditPostRoute(postId))
            },
            onCreatePost = { communityHint ->
                navController.navigate(NavigationRoutes.Forum.getCreatePostRoute(communityHint))
            },
            onOpenSearch = { navController.navigate(NavigationRoutes.Forum.getSearchRoute()) },
            onReplyPost = { postId, parentReplyId ->
                navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId, parentReplyId))
            },
            onOpenConversation = { conversationId, conversationName ->
                navController.navigate(
                    NavigationRoutes.Im2.getConversationRoute(conversationId, conversationName)
                )
            }
        )
    }

    fun NavGraphBuilder.addMutualAidNavigation(
        navController: NavHostController
    ) {
        composable("mutual_aid") { backStackEntry ->
            val viewModel: MutualAidViewModel = hiltViewModel()
            // Reading from the entry's saved state means a value written to this entry is picked
            // up here. collectAsState then turns it into state that drives recomposition.
            val postCreatedFlow = backStackEntry.savedStateHandle.getStateFlow(
                key = "post_created",
                initialValue = false
            )
            val postCreated by postCreatedFlow.collectAsState()
            val forcePaneName by backStackEntry.savedStateHandle.getStateFlow<String?>(
                key = "mutual_aid_force_pane",
                initialValue = null
            ).collectAsState()
            val forcePaneRequestId by backStackEntry.savedStateHandle.getStateFlow<Long?>(
                key = "mutual_aid_force_pane_request_id",
                initialValue = null
            ).collectAsState()

            // Both values are keys, so a new request id reruns the effect even when the same pane
            // name is sent again.
            LaunchedEffect(forcePaneName, forcePaneRequestId) {
                val forcedPane = forcePaneName
                    ?.let { paneName -> runCatching { MutualAidPane.valueOf(paneName) }.getOrNull() }
                val requestId = forcePaneRequestId
                // Both parts are required. A name without an id, or an id without a name, does
                // nothing until the other is set.
                if (forcedPane != null && requestId != null) {
                    viewModel.onForcePaneRequested(
                        MutualAidForcePaneRequest(
                            requestId = requestId,
                            pane = forcedPane
                        )
                    )
                    // Clearing both keys restarts this effect with nulls, which then does nothing,
                    // so each request reaches the view model once.
                    backStackEntry.savedStateHandle["mutual_aid_force_pane"] = null
                    backStackEntry.savedStateHandle["mutual_aid_force_pane_request_id"] = null
                }
            }

            // Rebuilt on each recomposition; the lambdas capture only navController.
            val actions = mutualAidNavigationActions(navController)

            MutualAidScreen(
                actions = actions,
                viewModel = viewModel,
                postCreated = postCreated,
                onPostCreatedHandled = {
                    backStackEntry.savedStateHandle["post_created"] = false
                }
            )
        }
    }
}
