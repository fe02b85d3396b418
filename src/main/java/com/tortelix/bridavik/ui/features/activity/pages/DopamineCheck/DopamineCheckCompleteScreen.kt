/*
 * Shows the page that follows a finished daily check-in. On entering composition, it passes the
 * activity id, two flags derived from completionSource and four Hilt view models to
 * ActivitySuccessHandler.handleActivityCompletion. It then draws a gradient page with a title, an
 * encouragement line and two buttons. The first button hands navigation to
 * activityNav.handleDopamineCheckCompletion, and the second calls the caller's
 * onNavigateToCalendar. The two RowScope helpers at the top supply the button labels at 18.sp and
 * 14.sp.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel

/**
 * The RowScope receiver means this label can only be placed in Row-scoped content, such as the
 * content lambda of the TextButton below.
 */
@Composable
fun RowScope.nextPageButton() = Text("下一页", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)

/**
 * Secondary to nextPageButton: 14.sp against 18.sp, no weight override, and its colour is derived
 * from the same Color.White.
 */
@Composable
fun RowScope.reviewWeekButton() = Text(
    "查看本周回顾",
    color = Color.White.copy(alpha = 0.90f),
    fontSize = 14.sp,
)

/**
 * After the daily check-in: the completion is recorded once; the user goes on, or opens this
 * week's review.
 */
@Composable
fun DopamineCheckCompleteScreen(
    activityId: String = "check_up",
    completionSource: String = "full_checkin",
    activityNav: ActivityNavigationManager,
    onNavigateToCalendar: () -> Unit,
) {
    // hiltViewModel ties each of these to the nearest ViewModelStoreOwner, usually the current
    // navigation entry. They are not read on this screen; they are only passed to the completion
    // handler.
    val clickViewModel: ActivityDailyClickViewModel = hiltViewModel()
    val userDataViewModel: UserDataViewModel = hiltViewModel()
    val userServiceViewModel: UserServiceViewModel = hiltViewModel()
    val userProfileViewModel: UserProfileViewModel = hiltViewModel()
    // Keyed on activityId and completionSource, this effect runs when the screen enters
    // composition and again only if either key changes. Ordinary recompositions do not run it
    // again. With the defaults, it runs once with "check_up" and "full_checkin".
    LaunchedEffect(activityId, completionSource) {
        // Both booleans come from the same completionSource string, so that string alone decides
        // whether the click is marked and whether the health reward is granted.
        ActivitySuccessHandler.handleActivityCompletion(
            activityId = activityId,
            markActivityAsClicked = DopamineCheckCompletionSource.shouldMarkActivityAsClicked(completionSource),
            grantHealthReward = DopamineCheckCompletionSource.shouldGrantHealthReward(completionSource),
            clickViewModel = clickViewModel,
            userDataViewModel = userDataViewModel,
            userServiceViewModel = userServiceViewModel,
            userProfileViewModel = userProfileViewModel,
        )
    }
    // The background comes before padding in the chain, so the gradient covers the full screen,
    // including the 32.dp margin. spacedBy with CenterVertically keeps 16.dp gaps and centres the
    // whole group vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93))))
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text("打卡完成", color = Color.White, fontSize = 28.sp, textAlign = TextAlign.Center)
        Text("今天的每一个好习惯都算数，继续保持！", color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
        // This screen passes no arguments; the navigation manager decides where "next" leads.
        TextButton(onClick = { activityNav.handleDopamineCheckCompletion() }) { nextPageButton() }
        TextButton(onClick = onNavigateToCalendar) { reviewWeekButton() }
    }
}
