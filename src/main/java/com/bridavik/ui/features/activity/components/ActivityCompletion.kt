/*
 * Lays out the completion page for one activity and starts the completion handling when the page
 * first appears. The handler receives four Hilt view models and reports back through two callbacks
 * that fill local state. Until they fire, the page shows the stored health from the user data
 * state and a reward status of null. The summary text comes from
 * ActivityCompletionRewardPresentation, given the shown health, the configured score for the
 * activity and that status. The continue button hands control to the navigation manager and
 * touches no local state.
 */
package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.features.activity.config.ActivityCompletionRewardPresentation
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel

/**
 * Completion page of an activity: records the completion once (daily click and the activity's
 * health reward), shows the new health value and whether today's reward was granted (a repeat the
 * same day gets none), and the continue button returns through the navigation manager.
 */
@Composable
fun ActivityCompletionScreen(
    activityId: String,
    navigationManager: ActivityNavigationManager,
    title: String,
    message: String,
    gradientColors: List<Color>,
    continueContent: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each is obtained with hiltViewModel from the current ViewModelStoreOwner; all four go to the
    // handler, and userDataViewModel's state is also read here.
    val clickViewModel: ActivityDailyClickViewModel = hiltViewModel()
    val userDataViewModel: UserDataViewModel = hiltViewModel()
    val userServiceViewModel: UserServiceViewModel = hiltViewModel()
    val userProfileViewModel: UserProfileViewModel = hiltViewModel()
    val userData by userDataViewModel.uiState.collectAsState()
    // Both stay null until the handler calls back, and they live only as long as this composition,
    // so a fresh composition starts from null again.
    var updatedHealth by remember { mutableStateOf<Int?>(null) }
    var rewarded by remember { mutableStateOf<Boolean?>(null) }
    // Recomputed only when activityId changes.
    val reward = remember(activityId) { ActivityConfig.getActivityScore(activityId) }
    // Keyed on activityId, so recomposition does not rerun it; a new activityId, or the screen
    // re-entering composition, runs the handling again.
    LaunchedEffect(activityId) {
        ActivitySuccessHandler.handleActivityCompletion(
            activityId = activityId,
            clickViewModel = clickViewModel,
            userDataViewModel = userDataViewModel,
            userServiceViewModel = userServiceViewModel,
            userProfileViewModel = userProfileViewModel,
            onHealthUpdated = { updatedHealth = it },
            onRewardProcessed = { rewarded = it },
        )
    }
    // Health from the handler wins once it arrives: with 70 stored and 80 reported, the card shows
    // 80.
    val health = updatedHealth ?: userData.healthValue
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(gradientColors))
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No image at all when the config has no avatar for the activity; the image is decorative,
        // so it has no content description.
        ActivityConfig.getAvatarByActivityId(activityId)?.let { avatar ->
            Image(
                painter = painterResource(avatar),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(160.dp).clip(CircleShape).border(3.dp, Color.White, CircleShape),
            )
        }
        Text(title, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(message, color = Color.White.copy(alpha = 0.95f), fontSize = 18.sp, lineHeight = 26.sp, textAlign = TextAlign.Center)
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.2f)),
            shape = RoundedCornerShape(16.dp),
        ) {
            Text(
                ActivityCompletionRewardPresentation.healthSummary(health, reward, rewarded),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        Spacer(Modifier.height(24.dp))
        // The button's content comes from the caller; its click only calls the navigation manager.
        TextButton(onClick = { navigationManager.handleActivityCompletion() }, content = continueContent)
    }
}
