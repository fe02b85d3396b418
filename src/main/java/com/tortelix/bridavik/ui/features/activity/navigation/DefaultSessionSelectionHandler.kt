/*
 * Stores a chosen session's play number in the audio or video view model, then returns to the
 * previous screen.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

import android.util.Log
import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.data.models.VideoFile
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * 默认会话选择处理器实现
 */
class DefaultSessionSelectionHandler(
    private val navigator: ActivityNavigator
) : SessionSelectionHandler {

    override fun handleSessionSelection(
        audioFile: AudioFile,
        playNumber: Int,
        audioViewModel: AudioViewModel
    ) {
        // runCatching catches any Throwable; if setCurrentPlayNumber fails, navigateBack is
        // skipped and only a log entry remains.
        runCatching {
            // The number is set before popping, so it is already stored when this screen leaves
            // the back stack.
            audioViewModel.setCurrentPlayNumber(playNumber)
            navigator.navigateBack()
        }.onFailure {
            Log.e(TAG, "", it)
        }
    }

    override fun handleVideoSessionSelection(
        videoFile: VideoFile,
        playNumber: Int,
        videoViewModel: VideoViewModel
    ) {
        // Same order and failure handling as the audio path, applied to the video view model.
        runCatching {
            videoViewModel.setCurrentPlayNumber(playNumber)
            navigator.navigateBack()
        }.onFailure {
            Log.e(TAG, "", it)
        }
    }

    companion object {
        private const val TAG = "SessionSelectionHandler"
    }
}
