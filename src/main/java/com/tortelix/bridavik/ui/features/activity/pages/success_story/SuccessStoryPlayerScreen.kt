/*
 * Shows the currently selected success story on a scrolling teal gradient and lets the reader
 * either advance or leave. getCurrentStoryFile picks the file, and a LaunchedEffect asks
 * StoryViewModel to load its content. The collected uiState then drives a spinner, an error
 * message or the story text. The continue button computes the next practice number, saves it with
 * saveReadProgress and only then opens the completion route. The exit button just navigates back.
 */
package com.tortelix.bridavik.ui.features.activity.pages.success_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel

/**
 * Secondary 按钮：取消
 */
@Composable
private fun RowScope.secondaryButtonContent() {
    Text("取消", fontSize = 18.sp, fontWeight = FontWeight.Medium)
}

/**
 * Primary 按钮：完成
 */
@Composable
private fun RowScope.primaryButtonContent() {
    Text("完成", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
}

/**
 * practice is the 1-based number shown in the header and used to compute the next saved progress.
 * sourceId is used only for the completion route.
 */
@Composable
fun SuccessStoryPlayerScreen(
    sourceId: String = "Success_story",
    navigationManager: ActivityNavigationManager,
    practice:Int = 1,
    storyViewModel: StoryViewModel){

    // Collecting here recomposes the body on every uiState emission. The continue handler below
    // reads storyViewModel.uiState.value at click time instead.
    val UiState by storyViewModel.uiState.collectAsState()
    // Remembered so the scroll position survives recomposition while long story text is shown.
    val scrollState = rememberScrollState()
    // Fetched from the view model on each recomposition rather than from uiState. A null file
    // keeps the default title and skips content loading.
    val currentStoryFile = storyViewModel.getCurrentStoryFile()
    val title = currentStoryFile?.title ?: "成功故事分享"
    // Keyed on the file, so content is requested on entry and again only when getCurrentStoryFile
    // returns a value not equal to the previous one.
    LaunchedEffect(currentStoryFile) {
        currentStoryFile?.let { storyViewModel.loadStoryContent(it) }
    }
    // 背景渐变
    val backgroundBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFF4FD1C7),
            Color(0xFF38B2AC)
        )
    )
    val textColor = Color.White
    val secondaryTextColor = Color.White.copy(alpha = 0.8f)
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(backgroundBrush)
            .verticalScroll(scrollState)
            .padding(start = 24.dp, top = 80.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header shows practice exactly as passed in, not a number taken from uiState.
        Text("练习 $practice", color = secondaryTextColor, fontSize = 18.sp, modifier = androidx.compose.ui.Modifier.padding(bottom = 16.dp))
        Text(title, color = textColor, fontSize = 28.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = androidx.compose.ui.Modifier.padding(bottom = 24.dp))
        // Loading takes precedence over an error. Story text is considered only when neither
        // applies.
        if (UiState.isLoading) {
            CircularProgressIndicator(modifier = androidx.compose.ui.Modifier.padding(vertical = 24.dp), color = textColor)
        } else if (UiState.errorMessage != null) {
            Text(UiState.errorMessage ?: "加载失败", color = textColor, fontSize = 16.sp)
        } else {
            // A missing content object and an empty string both render nothing, leaving just the
            // title and buttons.
            val content = UiState.currentStoryContent?.content ?: ""
            if (content.isNotEmpty()) {
                Text(content, color = textColor, fontSize = 18.sp, lineHeight = 26.sp, modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp))
            }
        }
        // next wraps to 1 after the last story. With 5 files, practice 3 saves 4, and practice 5
        // or 7 saves 1. With no files loaded, fileCount is 0, so practice + 1 is always saved.
        // Saving happens before navigating to the completion page.
        Button(
            onClick = { 
                val fileCount = storyViewModel.uiState.value.storyFiles.size
                val next = if (practice >= fileCount && fileCount > 0) 1 else practice + 1
                storyViewModel.saveReadProgress(next)
                navigationManager.navigateToSuccessStoryComplete(sourceId)
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White.copy(alpha = 0.2f)
            )
            ) {
                Text(
                    text = "继续练习",
                    color = Color.White,
                    fontSize = 16.sp
                )
            }

            // Leaves without calling saveReadProgress, so exiting here records no progress.
            androidx.compose.material3.OutlinedButton(
                onClick = { navigationManager.navigateBack() },
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = textColor
                )
            ) {
                Text(
                    text = "退出",
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
}
