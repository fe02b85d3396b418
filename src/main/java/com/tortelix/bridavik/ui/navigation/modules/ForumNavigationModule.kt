/*
 * Registers the forum screens in a Compose navigation graph, mapping each route pattern and its
 * typed arguments to a screen and turning that screen's callbacks into navController calls.
 * Forward moves build routes through NavigationRoutes.Forum, and most back actions just pop the
 * stack. A successful create or edit writes a "post_created" flag into the saved state of a list
 * destination on the back stack before popping. forum_home watches that flag so it refreshes once
 * and clears it. Leaving post detail goes through a back policy that either pops or returns to the
 * mutual aid pane.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.forum.screens.ForumCreateEditPostScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumEditReplyScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyContentScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumMyFavoritesScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumSearchScreen
import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreen
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPane
import com.tortelix.bridavik.ui.navigation.MutualAidDetailBackAction
import com.tortelix.bridavik.ui.navigation.MutualAidDetailBackPolicy
import com.tortelix.bridavik.ui.navigation.MutualAidForcePaneNavigator
import com.tortelix.bridavik.ui.navigation.NavigationRoutes

object ForumNavigationModule {
    /**
     * Called as an extension inside the host graph's builder; every callback registered below
     * navigates with the same navController passed in here.
     */
    @Suppress("LongMethod", "LongParameterList")
    fun NavGraphBuilder.addForumNavigation(navController: NavHostController) {
        composable(
            route = "forum_home",
        ) { backStackEntry ->
            val viewModel: ForumHomeViewModel = hiltViewModel()
            // getStateFlow starts at false when the key was never written, so first entry to the
            // home screen triggers no refresh.
            val postCreated by backStackEntry.savedStateHandle
                .getStateFlow("post_created", false)
                .collectAsState()

            // Refresh once after a post was created, then clear the flag
            LaunchedEffect(postCreated) {
                if (postCreated) {
                    // Cleared before refreshing so a later true write from
                    // notifyForumListPostCreated changes the effect key again and restarts it; the
                    // restart caused by this very write sees false and does nothing.
                    backStackEntry.savedStateHandle["post_created"] = false
                    viewModel.refreshPosts()
                }
            }

            // The viewModel is handed in rather than resolved inside the screen, so the instance
            // refreshed by the effect above is the one the screen renders.
            ForumHomeScreen(
                onNavigateToPostDetail = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId))
                },
                onNavigateToCreatePost = { sectionId ->
                    navController.navigate(NavigationRoutes.Forum.getCreatePostRoute(sectionId))
                },
                onNavigateToUserProfile = { userId ->
                    navController.navigate(NavigationRoutes.Forum.getUserProfileRoute(userId))
                },
                onNavigateToEditPost = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getEditPostRoute(postId))
                },
                onNavigateToSearch = {
                    navController.navigate(NavigationRoutes.Forum.getSearchRoute())
                },
                onNavigateToReply = { postId, replyId ->
                    navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId, replyId))
                },
                viewModel = viewModel,
            )
        }

        // Search only moves forward to detail or profile or pops back; it carries no arguments.
        composable(
            route = "forum_search",
        ) {
            ForumSearchScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPostDetail = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId))
                },
                onNavigateToUserProfile = { userId ->
                    navController.navigate(NavigationRoutes.Forum.getUserProfileRoute(userId))
                },
            )
        }

        // postId is a required path Long, while scrollToReplyId is an optional query Long
        // defaulting to -1, so forum_post_detail/42 yields -1 and
        // forum_post_detail/42?scrollToReplyId=7 yields 7.
        composable(
            route = "forum_post_detail/{postId}?scrollToReplyId={scrollToReplyId}",
            arguments =
            listOf(
                navArgument("postId") {
                    type = NavType.LongType
                },
                navArgument("scrollToReplyId") {
                    type = NavType.LongType
                    defaultValue = -1L
                },
            ),
        ) {
            // Back does not simply pop here; it defers to navigateBackFromForumPostDetail so the
            // choice depends on where detail was opened from.
            ForumPostDetailScreen(
                onNavigateBack = { navigateBackFromForumPostDetail(navController) },
                onNavigateToEditPost = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getEditPostRoute(postId))
                },
                onNavigateToUserProfile = { userId ->
                    navController.navigate(NavigationRoutes.Forum.getUserProfileRoute(userId))
                },
                onRequirePhoneBinding = {
                    navController.navigate("phone_verification")
                },
            )
        }

        // All four query arguments are nullable strings defaulting to null, so a bare
        // forum_create_post matches with every value null and any subset can be supplied.
        composable(
            route = "forum_create_post?sectionId={sectionId}&prefillTitle={prefillTitle}&prefillContent={prefillContent}&prefillImageUris={prefillImageUris}",
            arguments =
            listOf(
                navArgument("sectionId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("prefillTitle") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("prefillContent") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("prefillImageUris") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
            ),
        ) {
            // The flag is written while this screen is still on top; the pop then reveals the
            // list, whose collected flag triggers its refresh.
            ForumCreateEditPostScreen(
                onNavigateBack = { navController.popBackStack() },
                onSubmitSuccess = { _ ->
                    notifyForumListPostCreated(navController)
                    navController.popBackStack()
                },
                onNavigateToPhoneVerification = {
                    navController.navigate("phone_verification")
                },
            )
        }

        // Editing reuses the create screen and the same success path, so a saved edit also sets
        // "post_created" and refreshes the list.
        composable(
            route = "forum_edit_post/{postId}",
            arguments =
            listOf(
                navArgument("postId") {
                    type = NavType.LongType
                },
            ),
        ) {
            ForumCreateEditPostScreen(
                onNavigateBack = { navController.popBackStack() },
                onSubmitSuccess = { _ ->
                    notifyForumListPostCreated(navController)
                    navController.popBackStack()
                },
                onNavigateToPhoneVerification = {
                    navController.navigate("phone_verification")
                },
            )
        }

        // replyId is a required path Long; postId is an optional query Long that defaults to 0
        // when omitted.
        composable(
            route = "forum_edit_reply/{replyId}?postId={postId}",
            arguments =
            listOf(
                navArgument("replyId") {
                    type = NavType.LongType
                },
                navArgument("postId") {
                    type = NavType.LongType
                    defaultValue = 0L
                },
            ),
        ) {
            // onSaved ignores all three values it receives and only pops, so no list flag is set
            // after a reply edit.
            ForumEditReplyScreen(
                onNavigateBack = { navController.popBackStack() },
                onSaved = { _, _, _ ->
                    navController.popBackStack()
                },
            )
        }

        // userId is a required Long path argument; a route without it does not match this
        // destination.
        composable(
            route = "forum_user_profile/{userId}",
            arguments =
            listOf(
                navArgument("userId") { type = NavType.LongType },
            ),
        ) {
            ForumUserProfileScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPostDetail = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId))
                },
            )
        }

        composable(
            route = "forum_my_content",
        ) {
            // The only screen here that opens the reply editor, passing both the reply id and its
            // post id into the edit reply route.
            ForumMyContentScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPostDetail = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId))
                },
                onNavigateToEditPost = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getEditPostRoute(postId))
                },
                onNavigateToEditReply = { replyId, postId ->
                    navController.navigate(NavigationRoutes.Forum.getEditReplyRoute(replyId, postId))
                },
            )
        }

        composable(
            route = "forum_my_favorites",
        ) {
            ForumMyFavoritesScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPostDetail = { postId ->
                    navController.navigate(NavigationRoutes.Forum.getPostDetailRoute(postId))
                },
            )
        }
    }

    /**
     * Reads the route of the entry below the current one; that is null when there is no previous
     * entry, and the policy decides with whatever it receives.
     */
    private fun navigateBackFromForumPostDetail(navController: NavHostController) {
        val action =
            MutualAidDetailBackPolicy.forForumPostDetail(
                navController.previousBackStackEntry?.destination?.route,
            )
        when (action) {
            MutualAidDetailBackAction.PopBackStack -> {
                navController.popBackStack()
            }
            // Passes the Forum pane so the mutual aid screen reopens on the forum pane instead of
            // the one this post was opened from.
            MutualAidDetailBackAction.ReturnToMutualAid ->
                MutualAidForcePaneNavigator.returnToMutualAid(navController, MutualAidPane.Forum)
        }
    }

    /**
     * Sets the "post_created" flag on the first of the forum list destinations found on the back stack.
     */
    private fun notifyForumListPostCreated(navController: NavHostController) {
        // Order matters: forum_home is tried first, so when both destinations are on the stack
        // only forum_home receives the flag.
        for (route in listOf("forum_home", "mutual_aid")) {
            try {
                // getBackStackEntry throws IllegalArgumentException when no entry with this route
                // is on the back stack, which is what the catch relies on.
                navController.getBackStackEntry(route).savedStateHandle["post_created"] = true
            } catch (e: IllegalArgumentException) {
                // Destination is not on the back stack; try the next one
                continue
            }
            // Reached only after a successful write, stopping the search; if neither route is
            // found the loop ends without setting any flag.
            break
        }
    }
}
