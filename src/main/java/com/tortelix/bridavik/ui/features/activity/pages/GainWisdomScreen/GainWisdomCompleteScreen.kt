/*
 * Shows the reward screen after an activity (by default the one with id Gain_wisdom) and runs the
 * shared completion handler once for each activity id, passing it four injected view models. The
 * handler reports the new health value through a callback that fills updatedHealthValue. Until
 * that value arrives, the screen falls back to the health value in the user data view model's UI
 * state. From whichever value is current and the activity's configured score, it renders a line of
 * the form current = previous ± score, beside the activity's optional person name and avatar. The
 * Continue button hands control to the navigation manager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataUiState
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import kotlin.math.abs

/**
 * The receiver is RowScope, so this can only be called inside a Row-scoped content lambda such as
 * a Button's. It draws white text at 80% opacity.
 */
@Composable
private fun RowScope.ContinueButton() {
    Text(
        "点击继续",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun GainWisdomCompleteScreen(
    modifier: Modifier = Modifier,
    activityId: String = "Gain_wisdom",
    navigationManager: ActivityNavigationManager,
) {
    // hiltViewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so these may be
    // shared with other screens under the same owner.
    val activityDailyClickViewModel: ActivityDailyClickViewModel =
        hiltViewModel<ActivityDailyClickViewModel>()
    val userDataViewModel: UserDataViewModel = hiltViewModel<UserDataViewModel>()
    val userServiceViewModel: UserServiceViewModel = hiltViewModel<UserServiceViewModel>()
    val userProfileViewModel: UserProfileViewModel = hiltViewModel<UserProfileViewModel>()
    
    val userDataUiState: State<UserDataUiState> = userDataViewModel.uiState.collectAsState()
    // Stays null until the completion handler's callback delivers the updated value. Because it is
    // state, setting it recomposes the screen and recomputes the derived total.
    val updatedHealthValue: MutableState<Int?> = remember { mutableStateOf<Int?>(null) }
    
    // Keyed on activityId, so the configured score is looked up once and again only if the id
    // changes. A negative score is allowed and is shown with a minus sign in the card below.
    val healthChangeValue: Int = remember(activityId) {
        ActivityConfig.getActivityScore(activityId)
    }
    
    // 奖励发放前的净之气数值
    val totalHealthChange: Int = remember(
        updatedHealthValue.value,
        userDataUiState.value.healthValue,
        healthChangeValue
    ) {
        (updatedHealthValue.value ?: userDataUiState.value.healthValue) - healthChangeValue
    }

    // Keyed on activityId, so the completion handler starts once when the screen enters
    // composition. It is not re-run when updatedHealthValue or the UI state changes and recomposes
    // the screen. It is cancelled if the screen leaves composition and restarted only for a new
    // activityId.
    LaunchedEffect(activityId) {
        ActivitySuccessHandler.handleActivityCompletion(
            activityId = activityId,
            clickViewModel = activityDailyClickViewModel,
            userDataViewModel = userDataViewModel,
            userServiceViewModel = userServiceViewModel,
            userProfileViewModel = userProfileViewModel,
            onHealthUpdated = { newHealthValue: Int ->
                updatedHealthValue.value = newHealthValue
            }
        )
    }

    // The background is applied before verticalScroll, so the gradient fills the whole screen and
    // stays put. The padding comes after the scroll, so it moves with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93))
                )
            )
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 活动对应的人物名称（若存在）
        val userName: String? = ActivityConfig.getPeopleByActivityId(activityId)
        // When the config has no person for this id, the name is skipped but the 16dp spacer below
        // still renders.
        if (userName != null) Text(text = userName, color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

        Spacer(modifier = Modifier.height(16.dp))

        // 插图：活动对应的头像（若存在）
        val imgRes: Int? = ActivityConfig.getAvatarByActivityId(activityId)
        // The clip comes before the border, so the 3dp white ring follows the circle. With no
        // avatar configured, only the surrounding spacers remain.
        if (imgRes != null) Image(
            painter = painterResource(id = imgRes),
            contentDescription = "Activity Avatar",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(180.dp)
                .clip(CircleShape)
                .border(3.dp, Color.White, CircleShape)
        )

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "徒弟，太棒了！",
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "通过学习这套课程，你已经认识到色情的危害，并决心戒除，我相信你戒色的决心正在增加！",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Left,
            lineHeight = 30.sp
        )

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "既然你已经了解到色情的危害，请认真实践，戒除色情，继续坚持下去，我奖励你一些净之气",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = Color.White.copy(alpha = 0.95f),
            fontSize = 18.sp,
            textAlign = TextAlign.Left,
            lineHeight = 26.sp
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = 32.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.2f)),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Worked example: a score of 10 and a current value of 110 give a previous value of
            // 110 - 10 = 100 and the text 净之气: 110 = 100 + 10. A score of -5 with a current value
            // of 20 gives 25 and the text 净之气: 20 = 25 - 5.
            val sb = StringBuilder()
            sb.append("净之气: ")
            // Uses the same fallback as the derived total, so both sides of the equation come from
            // one base and it always adds up.
            sb.append(updatedHealthValue.value ?: userDataUiState.value.healthValue)
            sb.append(" = ")
            sb.append(totalHealthChange)
            // The sign is chosen from the score and the magnitude is printed with abs, so a
            // negative score reads - 5 rather than + -5. A zero score prints + 0.
            if (healthChangeValue >= 0) { sb.append(" + ") } else { sb.append(" - ") }
            sb.append(abs(healthChangeValue))
            Text(
                text = sb.toString(),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(16.dp),
                textAlign = TextAlign.Center
            )
        }
        
        Spacer(modifier = Modifier.height(48.dp))
        // Leaving is delegated to the navigation manager's completion handling; this screen does
        // no navigation of its own.
        Button(
            onClick = { navigationManager.handleActivityCompletion() },
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            Text(text = "继续", color = Color.White)
        }
    }
}
