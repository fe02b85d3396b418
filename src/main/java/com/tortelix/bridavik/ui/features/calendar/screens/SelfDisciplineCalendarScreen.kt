package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.calendar.sections.StatisticsSection
import com.tortelix.bridavik.ui.features.calendar.sections.victoryCalendarCardContent
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel

/**
 * The self-discipline calendar tab: brain health progress, the statistics with their leaderboards
 * and the check-in calendar (a tap opens the day's records), the weekly and monthly review, and
 * the victory days chart; a row opens the diary list.
 */
@Composable
fun SelfDisciplineCalendarScreen(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
) {
    val items = SelfDisciplineCalendarScreenComposables
    // The review's view model belongs to the graph (as on calendar_checkin_review), so it keeps the
    // period moved to; each return to the tab sets it back to today's week.
    val review: CheckinReviewViewModel =
        hiltViewModel(remember(navController, backStackEntry) { navController.getBackStackEntry(navController.graph.id) })
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { review.showCurrentWeek() }
    LazyColumn(
        modifier = modifier.fillMaxSize().background(MaterialTheme.quittrColors.screenBackground),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        item(content = items.spacerItemSmall)
        item(content = items.progressSectionItem)
        item {
            // StatisticsSection takes its view model by viewModel(); the activity's default factory
            // is Hilt's, a back stack entry's is not (as on the home route).
            CompositionLocalProvider(LocalViewModelStoreOwner provides LocalContext.current as ViewModelStoreOwner) {
                StatisticsSection(
                    modifier = Modifier.fillMaxWidth(),
                    onLeaderboardClick = { route -> navController.navigate(route) },
                    onDateSelected = { date ->
                        navController.navigate(NavigationRoutes.Calendar.checkinRecordDetailRoute(date, "browse"))
                    },
                )
            }
        }
        // The diary list has no other entry; the decompiled calendar screen navigated to it.
        item { CalendarActionRow("日记") { navController.navigate(NavigationRoutes.DIARY) } }
        item {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { navController.navigate(NavigationRoutes.Calendar.CHECKIN_REVIEW) },
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.cardBackground),
            ) {
                Column { victoryCalendarCardContent() }
            }
        }
        item(content = items.victoryDaysSectionItem)
        item(content = items.spacerItemLarge)
    }
}

@Composable
private fun CalendarActionRow(label: String, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.cardBackground),
    ) {
        Text(label, modifier = Modifier.padding(16.dp), color = MaterialTheme.quittrColors.textPrimary, fontSize = 17.sp)
    }
}
