/*
 * Immutable state for the story screen: loading flag, a collection's files, current content, play
 * number range, whether the user chose, and an optional error.
 */
package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.data.models.StoryContentResponse
import com.tortelix.bridavik.data.models.StoryFile

data class StoryUiState(
    val isLoading: Boolean = false,
    val storyFiles: List<StoryFile> = emptyList(),
    val collectionName: String = "",
    val currentStoryContent: StoryContentResponse? = null,
    val currentPlayNumber: Int = 1,
    val maxPlayNumber: Int = 1,
    val hasUserSelection: Boolean = false,
    val errorMessage: String? = null
)
