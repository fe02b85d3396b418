/*
 * Builds the app usage management screen from several view models: usage rows, range and paging
 * from AppDataViewModel, the blocked count from AppInfoViewModel, night reminder settings from
 * NightReminderViewModel, and grant states from two permission view models. The usage list is
 * loaded again whenever the usage-access grant changes, and grant states are refreshed on every
 * resume, so coming back from system settings updates the page. Everything sits in one lazy
 * column: entry buttons, the permission section, the blocked count, night reminder settings, a
 * range selector, the ranked apps and a footer that shows loading or offers more.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.tortelix.bridavik.ui.features.appdata.sections.PermissionManagementSection
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel
import com.tortelix.bridavik.ui.viewmodels.app.TimeRange
import com.tortelix.bridavik.utils.ui.TimeFormatUtilsKt

/**
 * The list order is the chip order; each choice pairs a label with the TimeRange that loadApps
 * receives.
 */
private val timeRangeChoices = listOf(
    TimeRangeChoice("今天", TimeRange.TODAY),
    TimeRangeChoice("近3天", TimeRange.LAST_3_DAYS),
    TimeRangeChoice("近7天", TimeRange.LAST_7_DAYS),
)

/**
 * 应用使用管理（路由 app_data）：所选时段内各 App 的使用时长排行（系统使用情况统计），已封锁的 App 数，
 * 使用周报与权限管理入口，使用情况访问权限（点开系统设置），夜间提醒的设置；点开某个 App 进入它的详情页（可封锁）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDataScreen(
    viewModel: AppDataViewModel,
    appInfoViewModel: AppInfoViewModel,
    onAppClick: (String, String, Long) -> Unit,
    onWeeklyReportClick: () -> Unit,
    onPermissionClick: () -> Unit,
    onBackClick: () -> Unit,
    nightReminderViewModel: NightReminderViewModel = hiltViewModel(),
    permissionManagementViewModel: PermissionManagementViewModel = hiltViewModel(),
    permissionViewModel: PermissionViewModel = hiltViewModel()
) {
    val apps by viewModel.apps.collectAsState()
    val timeRange by viewModel.currentTimeRange.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val hasMore by viewModel.hasMoreData.collectAsState()
    val blockedCount by appInfoViewModel.blockedAppCount.collectAsState()
    // The list is read again when usage access turns out granted or revoked (back from its setting).
    val usageAccess by permissionViewModel.uiState.collectAsState()
    // The effect also runs on first composition, so this is the initial load too, using the range
    // collected at that time.
    LaunchedEffect(usageAccess.hasUsageStatsPermission) { viewModel.loadApps(timeRange) }
    val nightReminder by nightReminderViewModel.state.collectAsState()
    val selectableApps by viewModel.selectableAppsState.collectAsState()
    val accessibilityGranted by permissionManagementViewModel.accessibilityPermissionGranted.collectAsState()
    val overlayGranted by permissionManagementViewModel.overlayPermissionGranted.collectAsState()
    // Back from the permission settings, the grants the night reminder and the usage list need are read again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        permissionManagementViewModel.refreshPermissions()
        permissionViewModel.refreshPermissions()
    }
    val context = LocalContext.current
    // The scope belongs to this composition and goes to the permission section with the context,
    // so any work launched on it ends when the screen leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                title = `ComposableSingletons$AppDataScreenKt`.title,
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = `ComposableSingletons$AppDataScreenKt`.backIcon)
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // weight(1f) on both buttons splits the row equally between them.
                    OutlinedButton(onClick = onWeeklyReportClick, modifier = Modifier.weight(1f)) { Text("使用周报") }
                    OutlinedButton(onClick = onPermissionClick, modifier = Modifier.weight(1f)) { Text("权限管理") }
                }
            }
            item { PermissionManagementSection(permissionViewModel, context, scope, Modifier.padding(horizontal = 16.dp)) }
            item {
                Text(
                    "已封锁 $blockedCount 个应用",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            item {
                // Night reminder settings count as permitted only when both accessibility and
                // overlay are granted; otherwise they get a route to the permission page. Their
                // selectable apps are loaded on demand through loadSelectableApps.
                NightReminderSettingsContent(
                    state = nightReminder,
                    selectableApps = selectableApps,
                    viewModel = nightReminderViewModel,
                    permissionsGranted = accessibilityGranted && overlayGranted,
                    onOpenPermissions = onPermissionClick,
                    onLoadApps = viewModel::loadSelectableApps
                )
            }
            item(content = `ComposableSingletons$AppDataScreenKt`.usageRankingTitle)
            item {
                Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A chip tap reloads with that range; the highlighted chip is the one equal to
                    // the view model's current range, so the highlight moves only once the view
                    // model reports the change.
                    timeRangeChoices.forEach { choice ->
                        FilterChip(
                            selected = timeRange == choice.timeRange,
                            onClick = { viewModel.loadApps(choice.timeRange) },
                            label = { Text(choice.title) }
                        )
                    }
                }
            }
            // The empty message shows only after loading ends; without usage access it tells the
            // user to grant it, otherwise it says the chosen period has no data.
            if (apps.isEmpty() && !loading) {
                item {
                    Text(
                        if (usageAccess.hasUsageStatsPermission) "所选时段暂无使用数据。"
                        else "暂无使用数据。请在上方「应用使用情况权限」中开启使用情况访问权限。",
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Package names key the rows so row state follows each app across reloads; this needs
            // each package to appear once in apps.
            items(apps, key = { it.packageName }) { app ->
                AppUsageRow(app) { onAppClick(app.packageName, app.appName, app.usageTime) }
            }
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                    // Loading wins over the load-more button, which also needs a non-empty list
                    // with more data reported; in any other case the footer is an empty box.
                    when {
                        loading -> CircularProgressIndicator()
                        hasMore && apps.isNotEmpty() -> TextButton(onClick = viewModel::loadMoreApps) { Text("加载更多") }
                    }
                }
            }
        }
    }
}

@Composable
private fun AppUsageRow(app: AppDataViewModel.AppUsageData, onClick: () -> Unit) {
    // The bitmap is cached per package name; a drawable that fails to convert gives null, and a
    // blank 40 dp box keeps the name aligned with the other rows.
    val icon = remember(app.packageName) { runCatching { app.appIcon.toBitmap(96, 96).asImageBitmap() }.getOrNull() }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(40.dp)) else Box(Modifier.size(40.dp))
        // weight(1f) lets the name and time take the width between the icon and the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(app.appName, style = MaterialTheme.typography.bodyLarge)
            Text(TimeFormatUtilsKt.formatUsageTime(app.usageTime), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
