/*
 * Shows the screen that follows activating a goal. On first composition it starts two effects: one
 * runs the shared completion handler with four of the view models, and the other records the goal
 * for `targetValue` days with the current time. The health value shown is the one reported by the
 * handler's callback, or the collected UI state until that callback arrives. The screen shows it
 * as a sum of the gain and the activity's configured score. The button returns control to the
 * navigation manager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
import kotlin.math.abs

@Composable
fun GoalSuccessScreen(
    navigationManager: ActivityNavigationManager,
    targetValue : Int = 1,
    activityId : String = "Activate_goal"
){
    // Only `activateGoalVm` is used outside the completion handler, and only to commit the goal.
    val clickVm : ActivityDailyClickViewModel = hiltViewModel()
    val userDataVm : UserDataViewModel = hiltViewModel()
    val userServiceVm : UserServiceViewModel = hiltViewModel()
    val userProfileVm : UserProfileViewModel = hiltViewModel()
    val activateGoalVm : ActivateGoalViewModel = hiltViewModel()
    val userDataUiState by userDataVm.uiState.collectAsState()
    val currentHealthValue = userDataUiState.healthValue

    // Stays null until `onHealthUpdated` fires. A stored update then wins over any later change in
    // `userDataUiState`.
    var updatedHealthValueForUi by remember{ mutableStateOf<Int?>(null) }
    // 在Compose初始化时静默获取并存储一次值到remember中
    val prevHealthValue = remember(activityId) { ActivityConfig.getActivityScore(activityId) }

    // For example, if the callback reports 15 while the state still holds 10, the screen shows 15.
    val finalHealthValueForDisplay = updatedHealthValueForUi ?: currentHealthValue
    // 仅在相关值变化时重新计算差值
    val healthValueDifference = remember(currentHealthValue, prevHealthValue, updatedHealthValueForUi) {
        finalHealthValueForDisplay - prevHealthValue
    }

    // 在页面加载时执行一次
    LaunchedEffect(activityId) {
        // Runs when the screen enters composition and again only if `activityId` changes. Leaving
        // the screen cancels the effect.
        ActivitySuccessHandler.handleActivityCompletion(
            activityId = activityId,
            clickViewModel = clickVm,
            userDataViewModel = userDataVm,
            userServiceViewModel = userServiceVm,
            userProfileViewModel = userProfileVm,
            onHealthUpdated = {updatedValue ->
                updatedHealthValueForUi = updatedValue
            }
        )
    }
    // A separate effect keyed on `targetValue`, so a new target value commits the goal again with
    // a fresh timestamp.
    LaunchedEffect(targetValue) {
        activateGoalVm.commitPornFreeGoal(
            daysFree = targetValue,
            timestamp = System.currentTimeMillis(),
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF6AD55))
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 32.dp)
            .padding(top = 48.dp, bottom = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // 动态获取并显示活动名称
        val activityName = ActivityConfig.getPeopleByActivityId(activityId)
        // With no configured name the title is skipped, but the spacer below still takes its
        // place.
        if (activityName != null)
        Text(
            text = activityName,
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Falls back to a large emoji when the activity has no avatar resource.
        ActivityConfig.getAvatarByActivityId(activityId)?.let{
            avatarRes ->
            Image(
                painter = painterResource(id = avatarRes),
                contentDescription = "Activity Avatar",
                modifier = Modifier
                    .size(200.dp)
                    .clip(CircleShape)
                    .border(3.dp, Color.Black, CircleShape),
                contentScale = ContentScale.Crop
            )
        } ?: Text("😄", fontSize = 200.sp)
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = "徒弟，太棒了！\n你已经开启了“不看色情影片，不破戒”挑战",
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 42.sp,
            color = Color.Black,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            color = Color.Black,
            text = "接下来这 $targetValue 天，请坚持做到“不看色情影片，不破戒”，我奖励你一些净之气",
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = StringBuilder().apply {
                append("净之气：")
                append(finalHealthValueForDisplay)
                append(" = ")
                append(healthValueDifference)
                // The sign is written out by hand and `abs` drops the minus from the number, so no
                // double sign appears. For example, a display of 7 with a score of -3 gives a
                // difference of 10 and reads "净之气：7 = 10 - 3".
                if ( prevHealthValue >= 0){
                    append(" + ")
                }else{
                    append(" - ")
                }
                append(abs(prevHealthValue))
            }.toString(),
            color = Color.White,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(48.dp))
        // Completion is handed to the navigation manager. Nothing in this screen is reset before
        // leaving.
        Button(
            onClick = { navigationManager.handleActivityCompletion() }
        ){
            continueButton()
        }
    }
}
