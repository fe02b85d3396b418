/*
 * Shows this activity's video player by handing everything to VideoActivityPlayerScreen. It uses
 * the same navigation bundle that the intro screen builds with harmfulVideoNavigation.
 */
package com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * startIndex defaults to 1 and is passed through unchanged. When the caller supplies no view
 * models, playerModel comes from hiltViewModel() and videoModel from viewModel().
 */
@Composable
fun HarmfulVideoPlayerScreen(activityId: String = "Harmful_video", navigationManager: ActivityNavigationManager, startIndex: Int = 1, playerModel: VideoPlayerViewModel = hiltViewModel(), videoModel: VideoViewModel = viewModel()) { VideoActivityPlayerScreen(startIndex, harmfulVideoNavigation(activityId, navigationManager), playerModel, videoModel) }
