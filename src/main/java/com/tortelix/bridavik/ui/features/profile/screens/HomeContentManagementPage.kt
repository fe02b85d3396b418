/*
 * Builds the home-content settings page from two view models. HomeContentManagementViewModel
 * supplies the sections, each item's display mode, the counts and a one-off message.
 * HomeTimeVisibilityViewModel supplies the two time-card flags. The screen keeps no choices of its
 * own: each chip tap goes back as setMode(item.id, mode) or as a setter call, and the page redraws
 * from the state flows.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementItem
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * 首页内容管理：按首页分区列出可管理的练习，每项可设为自动、固定或隐藏。
 * 固定只对支持固定的练习可选；分区固定数已满时，view model 的提示以 Toast 显示。
 * 页首两个开关隐藏首页的戒瘾天数与人生天数卡片。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContentManagementScreen(
    onBackClick: () -> Unit,
    viewModel: HomeContentManagementViewModel = hiltViewModel()
) {
    // Only the content view model can be passed in as a parameter; the time-visibility view model
    // is always taken from hiltViewModel().
    val uiState by viewModel.uiState.collectAsState()
    val timeVisibilityViewModel: HomeTimeVisibilityViewModel = hiltViewModel()
    val timeVisibility by timeVisibilityViewModel.state.collectAsState()
    val context = LocalContext.current

    // The effect is keyed on the message text. Each new non-null message shows one Toast, and null
    // shows nothing. The same text arriving twice in a row does not restart the effect.
    LaunchedEffect(uiState.message) {
        uiState.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { renderHomeContentManagementTitle() },
                onBack = onBackClick
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // Both counts are read as given from uiState; nothing is counted here.
            item {
                Text(
                    "首页显示 ${uiState.visibleCount} 项，其中固定 ${uiState.pinnedCount} 项",
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }
            // The home's time cards (HomeScreen reads HomeTimePreferences) are hidden here.
            item(key = "home_time_cards") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A chip's selected state means the card is hidden. A tap sends the opposite
                    // of the current flag, so the chip switches once the state flow emits the new
                    // value.
                    FilterChip(
                        selected = timeVisibility.isStreakHidden,
                        onClick = { timeVisibilityViewModel.setStreakHidden(!timeVisibility.isStreakHidden) },
                        label = { Text("隐藏戒瘾天数") }
                    )
                    FilterChip(
                        selected = timeVisibility.isLifeDaysHidden,
                        onClick = { timeVisibilityViewModel.setLifeDaysHidden(!timeVisibility.isLifeDaysHidden) },
                        label = { Text("隐藏人生天数") }
                    )
                }
            }
            // Keys must be unique across the whole LazyColumn: "home_time_cards", every
            // section.id.name and every item.id share one key space.
            uiState.sections.forEach { section ->
                item(key = section.id.name) {
                    Text(
                        section.title,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp)
                    )
                }
                // Each row's callback captures its own item.id, so a chip tap changes only that
                // item.
                items(section.items, key = { it.id }) { item ->
                    HomeContentManagementRow(item) { mode -> viewModel.setMode(item.id, mode) }
                }
            }
        }
    }
}

@Composable
private fun HomeContentManagementRow(
    item: HomeContentManagementItem,
    onModeSelected: (HomeActivityDisplayMode) -> Unit
) {
    // Shows the title, a muted description, then the three mode chips beneath them.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(item.title, style = MaterialTheme.typography.bodyLarge)
        Text(
            item.description,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The three chips appear in a fixed order, and the one equal to item.mode is selected.
            // Only the pinned chip can be disabled: with supportsPinned false, a tap on it does
            // nothing, while Automatic and Hidden stay tappable.
            listOf(
                HomeActivityDisplayMode.AUTOMATIC to "自动",
                HomeActivityDisplayMode.PINNED to "固定",
                HomeActivityDisplayMode.HIDDEN to "隐藏"
            ).forEach { (mode, label) ->
                FilterChip(
                    selected = item.mode == mode,
                    onClick = { onModeSelected(mode) },
                    label = { Text(label) },
                    enabled = mode != HomeActivityDisplayMode.PINNED || item.supportsPinned
                )
            }
        }
    }
}
