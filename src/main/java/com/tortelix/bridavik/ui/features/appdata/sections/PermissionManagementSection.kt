/*
 * Shows a collapsible card that reports whether usage-stats access is granted and lets the user
 * open the screen that grants it. Permission state lives in the view model's uiState and is only
 * read here; this composable asks the view model to re-check at two points: when the section is
 * expanded and when the refresh icon is tapped. The expanded flag is local UI state, and it drives
 * both the arrow icon and the animated body.
 */
package com.tortelix.bridavik.ui.features.appdata.sections

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.features.appdata.permissions.PermissionItem
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel
import com.tortelix.bridavik.utils.system.PermissionIntentUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PermissionManagementSection(
    permissionViewModel: PermissionViewModel,
    context: Context,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier
) {
    val uiState by permissionViewModel.uiState.collectAsState()
    // Held with remember rather than rememberSaveable, so it starts collapsed, no check runs until
    // the first expand, and it resets to collapsed if the activity is recreated.
    var isPermissionSectionExpanded by remember { mutableStateOf(false) }

    // 展开时再检查权限
    LaunchedEffect(isPermissionSectionExpanded) {
        // The effect is keyed on the flag, so it restarts on every toggle, but only the true
        // branch does work: each expand triggers one refresh and collapsing triggers none.
        if (isPermissionSectionExpanded) {
            try {
                permissionViewModel.refreshPermissions()
            } catch (e: Exception) {
                // Failures are logged and swallowed, so the card keeps rendering with whatever
                // uiState already holds.
                Log.e("PermissionManagementSection", "展开时权限检查失败", e)
            }
        }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.8f)
        ),
        content = {
            Column(modifier = Modifier.padding(16.dp)) {
                // The whole header row toggles the section, so tapping the title or the arrow
                // expands or collapses it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { isPermissionSectionExpanded = !isPermissionSectionExpanded },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "应用使用情况权限",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The icon button consumes its own tap, so refreshing does not also toggle
                        // the section. It launches in the caller's scope, so it works even while
                        // the section is collapsed.
                        IconButton(
                            onClick = {
                                coroutineScope.launch {
                                    permissionViewModel.refreshPermissions()
                                }
                            },
                            modifier = Modifier.size(24.dp),
                            content = {
                                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                            }
                        )
                    }
                    // The arrow and its accessibility label both follow the flag: up with "收起"
                    // when open, down with "展开" when closed.
                    Icon(
                        imageVector = if (isPermissionSectionExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = if (isPermissionSectionExpanded) "收起" else "展开",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // The body is composed only while it is visible or animating out, so
                // PermissionItem reads uiState only then.
                AnimatedVisibility(
                    visible = isPermissionSectionExpanded,
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                    content = {
                        Column(modifier = Modifier.padding(top = 16.dp)) {
                            val hasUsageStatsPermission = uiState.hasUsageStatsPermission
                            // The granted flag comes from the latest uiState. The tap opens the
                            // screen built by PermissionIntentUtils, but nothing here re-checks
                            // when the user comes back. The status changes on the next expand, on
                            // a refresh tap, or when the view model emits a new state.
                            PermissionItem(
                                title = "查看使用情况",
                                description = "允许应用查看其他应用的使用数据",
                                isGranted = hasUsageStatsPermission,
                                onClick = {
                                    context.startActivity(PermissionIntentUtils.createUsageStatsIntent())
                                }
                            )
                        }
                    }
                )
            }
        }
    )
}
