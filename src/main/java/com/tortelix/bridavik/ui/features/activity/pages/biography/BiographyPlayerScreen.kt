/*
 * Shows a reading screen for one biography story, backed by StoryViewModel. It collects the view
 * model's UI state and asks it for the current story file, whose content it then loads. It
 * displays a practice label and the title, then a spinner, an error message or the story text. The
 * finish button works out the next practice number, saves it as read progress and opens the
 * completion screen, while cancel just navigates back.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel

/**
 * practice is shown in the label and is the base for the saved progress; biographyId is only
 * passed on to the completion route.
 */
@Composable
fun BiographyPlayerScreen(
    biographyId: String = "biography",
    navigationManager: ActivityNavigationManager,
    practice: Int = 1,
    storyViewModel: StoryViewModel
) {
    // Recomposes on every emission of the view model's state, so loading, error and content
    // changes appear without extra wiring.
    val uiState by storyViewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()

    val currentStoryFile = storyViewModel.getCurrentStoryFile()
    val title = currentStoryFile?.title ?: "人物传记"

    // Keyed on the story file, so content is requested once per distinct file rather than on every
    // recomposition; a null file requests nothing.
    LaunchedEffect(key1 = currentStoryFile) {
        currentStoryFile?.let { storyFile ->
            storyViewModel.loadStoryContent(storyFile)
        }
    }

    Column(
            modifier =
                    Modifier.fillMaxSize()
                            .background(
                                    Brush.verticalGradient(
                                            colors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC))
                                    )
                            )
                            .verticalScroll(scrollState)
                            .padding(horizontal = 24.dp)
                            .padding(top = 80.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
                text = "练习 $practice",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 18.sp,
                modifier = Modifier.padding(bottom = 16.dp)
        )

        Text(
                text = title,
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 24.dp)
        )

        // Loading is checked first, so the spinner hides any error or content while a load is in
        // progress.
        if (uiState.isLoading) {
            CircularProgressIndicator(color = Color.White, modifier = Modifier.padding(vertical = 24.dp))
        } else if (uiState.errorMessage != null) {
            Text(
                    text = uiState.errorMessage ?: "加载失败",
                    color = Color.White,
                    fontSize = 16.sp
            )
        } else {
            // Missing or empty content renders no text, but the buttons below still appear.
            val content = uiState.currentStoryContent?.content ?: ""
            if (content.isNotEmpty()) {
                Text(
                        text = content,
                        color = Color.White,
                        fontSize = 18.sp,
                        lineHeight = 26.sp,
                        modifier = Modifier.padding(bottom = 32.dp)
                )
            }
        }

        fun saveProgressAndNavigateToComplete() {
            // Reads the state value at click time rather than the snapshot collected during
            // composition.
            val totalTopics = storyViewModel.uiState.value.storyFiles.size
            // Advance to the next practice; wrap back to the first once the last one is done
            val nextNow = if (practice < totalTopics || totalTopics <= 0) practice + 1 else 1
            storyViewModel.saveReadProgress(nextNow)
            // The save call is issued before navigating away, so progress is requested before the
            // completion screen opens.
            navigationManager.navigateToBiographyComplete(biographyId)
        }

        Button(
                onClick = { saveProgressAndNavigateToComplete() },
                colors =
                        ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.2f))
        ) { Text("完成", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium) }

        // Cancel leaves without saving any progress.
        TextButton(
                onClick = { navigationManager.navigateBack() },
                colors = ButtonDefaults.textButtonColors(contentColor = Color.White)
        ) {
            Text("取消", fontSize = 18.sp, fontWeight = FontWeight.Medium)
        }
    }
}
