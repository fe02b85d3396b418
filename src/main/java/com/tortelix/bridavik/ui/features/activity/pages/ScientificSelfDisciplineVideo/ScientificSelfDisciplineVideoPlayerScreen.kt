/*
 * Plays one video of the scientific self-discipline activity by handing the video id, the
 * activity's navigation callbacks and two view models to the shared video player screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

@Composable
fun ScientificSelfDisciplineVideoPlayerScreen(
    activityId: String = "scientific_self_discipline",
    navigationManager: ActivityNavigationManager,
    videoId: Int = 1,
    playerViewModel: VideoPlayerViewModel = hiltViewModel(),
    viewModel: VideoViewModel = viewModel()
) {
    // The callbacks come from the same builder the intro screen uses, so both screens share one
    // set of back, session-list, player and completion routes.
    val navigation = scientificSelfDisciplineVideoNavigation(activityId, navigationManager)
    VideoActivityPlayerScreen(
        videoId,
        navigation,
        playerViewModel,
        viewModel
    )
}
