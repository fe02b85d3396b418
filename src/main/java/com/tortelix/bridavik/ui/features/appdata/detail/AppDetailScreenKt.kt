/*
 * Renders the detail page for one app, found by package name in the app list that AppDataViewModel
 * streams as state. AppDetailScreen collects that list, picks the matching entry and its usage
 * time, and refreshes permissions when it first composes and on every resume. It then passes its
 * content to AppDetailScaffold, which supplies the top bar and a Modifier already padded for it.
 * When no entry matches, MissingAppContent fills that area; otherwise the header, usage and
 * BlockAppButton sections are stacked, with both view models handed to the button.
 */
package com.tortelix.bridavik.ui.features.appdata.detail

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.utils.ui.statusBarsOnly

/**
 * 应用详情屏幕
 * 
 * 显示应用的详细信息，包括：
 * - 应用基本信息（图标、名称、包名）
 * - 今日使用时长
 * - 拦截该应用功能
 * 
 * @param packageName 应用的包名
 * @param onNavigateBack 返回回调
 * @param modifier Modifier
 * @param onMore 更多操作回调
 * @param appDataViewModel AppDataViewModel
 * @param appInfoViewModel AppInfoViewModel
 * @param permissionViewModel PermissionManagementViewModel
 */
@Composable
fun AppDetailScreen(
    packageName: String,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    onMore: () -> Unit = {},
    appDataViewModel: AppDataViewModel,
    appInfoViewModel: AppInfoViewModel,
    permissionViewModel: PermissionManagementViewModel = hiltViewModel()
) {
    // 获取应用数据
    val apps by appDataViewModel.apps.collectAsState()
    
    // 刷新权限
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition and the
        // permission state is current when it first shows.
        permissionViewModel.refreshPermissions()
    }
    
    // 回到前台时刷新权限
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // This fires on every ON_RESUME, so changes made while the screen was in the background
        // are picked up. On first display it may run alongside the LaunchedEffect above, calling
        // refreshPermissions twice.
        permissionViewModel.refreshPermissions()
    }
    
    // 查找应用信息
    val appData = remember(apps, packageName) {
        // The lookup reruns only when the list or packageName changes. find returns the first
        // match, so later duplicates are ignored, and a null result selects the MissingAppContent
        // branch below.
        apps.find { it.packageName == packageName }
    }
    
    // 计算总使用时间
    val totalUsageTime = remember(apps) {
        // This is the sum of usageTime over every app in the list, recomputed only when the list
        // changes. An empty list gives 0.
        apps.sumOf { it.usageTime }
    }
    
    // 获取该应用的使用时间
    val appUsageTime = remember(appData, totalUsageTime) {
        // The total acts only as a gate, not as a divisor. If it is not positive the result is 0L;
        // otherwise it is the app's own value. For example, a total of 1200 with this app at 300
        // shows 300, not a share.
        if (appData != null && totalUsageTime > 0) {
            appData.usageTime
        } else {
            0L
        }
    }
    
    // This fallback keeps the top bar titled while the app is missing from the list.
    val appName = appData?.appName ?: "应用详情"
    
    AppDetailScaffold(
        title = appName,
        onNavigateBack = onNavigateBack,
        onMore = onMore,
        modifier = modifier
    ) { innerModifier ->
        if (appData == null) {
            // 应用不存在
            MissingAppContent(modifier = innerModifier)
        } else {
            Column(
                modifier = innerModifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // This adds top margin; the spacedBy(20.dp) arrangement then puts 20dp between
                // each pair of children.
                Spacer(modifier = Modifier.height(16.dp))
                
                // 应用基本信息
                AppHeaderSection(
                    appIcon = appData.appIcon,
                    appName = appData.appName,
                    packageName = packageName
                )
                
                // 今日使用时长
                TodayUsageSection(
                    usageTime = appUsageTime
                )
                
                Spacer(modifier = Modifier.weight(1f))
                
                // 拦截该应用按钮
                BlockAppButton(
                    packageName = packageName,
                    appName = appData.appName,
                    permissionViewModel = permissionViewModel,
                    onNavigateBack = onNavigateBack,
                    appInfoViewModel = appInfoViewModel
                )
                
                // Bottom margin so the button does not touch the scroll end.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * 详情页骨架：顶部栏带返回与更多按钮，内容区收到已处理内边距的 Modifier
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppDetailScaffold(
    title: String,
    onNavigateBack: () -> Unit,
    onMore: () -> Unit,
    modifier: Modifier,
    content: @Composable (Modifier) -> Unit
) {
    // contentWindowInsets is zero and the top bar takes its insets from statusBarsOnly. The
    // innerPadding given to content therefore comes from the bars, not from system insets a second
    // time.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                actions = {
                    IconButton(onClick = onMore) {
                        // actionIconContentColor is not overridden below, so this icon uses the
                        // default action colour while the back icon uses onSurface.
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = "更多"
                        )
                    }
                },
                windowInsets = WindowInsets.statusBarsOnly(),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        content(Modifier.fillMaxSize().padding(innerPadding))
    }
}

/**
 * 应用不存在时的提示
 */
@Composable
private fun MissingAppContent(modifier: Modifier = Modifier) {
    // The incoming modifier already fills the area below the top bar, so the message centers in
    // the content region rather than the whole screen.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Alpha 0.6 dims the message relative to normal onSurface text.
        Text(
            text = "未找到应用数据",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            fontSize = 16.sp
        )
    }
}
