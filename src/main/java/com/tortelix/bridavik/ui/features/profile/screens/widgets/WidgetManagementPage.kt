/*
 * Widget management screen built from WidgetManagementViewModel state: two built-in widget rows,
 * then a list of custom countdowns. Pin requests call WidgetPinHelper.requestPin in a coroutine; a
 * false result opens a dialog explaining how to add the widget by hand. Deleting a custom item
 * waits for confirmation in a dialog driven by deleteTarget. Editing and adding both go through
 * onCustomEditClick, with the item id or null.
 */
package com.tortelix.bridavik.ui.features.profile.screens.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import com.tortelix.bridavik.widget.data.WidgetPinHelper
import kotlinx.coroutines.launch
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * 桌面小组件管理：开关内置的持戒天数与人生倒计时小组件，管理自定义倒计时条目，
 * 并请求系统把小组件钉到桌面；桌面不支持一键添加时显示手动添加的说明。
 * onCustomEditClick 收到 null 表示新建条目。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetManagementScreen(
    onBackClick: () -> Unit,
    onCustomEditClick: (String?) -> Unit,
    viewModel: WidgetManagementViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Tied to the composition, so a pin request still running is cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // The item waiting for delete confirmation; null means no dialog.
    var deleteTarget by remember { mutableStateOf<CustomCountdownItem?>(null) }
    var showPinGuide by remember { mutableStateOf(false) }
    // configId is null for the two built-in widgets and the item id for a custom countdown, so the
    // pinned widget knows which entry to show.
    val requestPin: (WidgetPinHelper.Kind, String?) -> Unit = { kind, configId ->
        scope.launch {
            // Only a false result opens the guide; a true result leaves the rest to the launcher.
            if (!WidgetPinHelper.requestPin(context, kind, configId)) showPinGuide = true
        }
    }

    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { desktopWidgetLabel() },
                onBack = onBackClick
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            item {
                // The switch writes the streak setting, and pinning is offered whatever the switch
                // shows.
                BuiltinWidgetRow(
                    title = "当前持戒",
                    enabled = state.settings.streakEnabled,
                    onEnabledChange = viewModel::setStreakEnabled,
                    onPinClick = { requestPin(WidgetPinHelper.Kind.STREAK, null) }
                )
            }
            item {
                // Same row for the life countdown widget, backed by its own setting and pin kind.
                BuiltinWidgetRow(
                    title = "你的人生还剩",
                    enabled = state.settings.lifeEnabled,
                    onEnabledChange = viewModel::setLifeEnabled,
                    onPinClick = { requestPin(WidgetPinHelper.Kind.LIFE, null) }
                )
            }
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "自定义倒计时",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )
                    // Null tells the edit route to create a new entry.
                    TextButton(onClick = { onCustomEditClick(null) }) { Text("新增") }
                }
            }
            // Keyed by item id so rows keep their identity when items are added or removed.
            items(state.customItems, key = { it.id }) { item ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(item.label, style = MaterialTheme.typography.bodyLarge)
                        Text("目标 ${item.targetDays} 天", style = MaterialTheme.typography.bodySmall)
                    }
                    // Pins a custom-kind widget bound to this item's id.
                    TextButton(onClick = { requestPin(WidgetPinHelper.Kind.CUSTOM, item.id) }) {
                        Text("添加到桌面")
                    }
                    IconButton(onClick = { onCustomEditClick(item.id) }) { editIcon() }
                    IconButton(onClick = { deleteTarget = item }) { deleteIcon() }
                }
            }
        }
    }

    // The dialog text warns that widgets already pinned for this item will ask to be configured in
    // the app. Confirm deletes by id, and both buttons clear deleteTarget.
    deleteTarget?.let { item ->
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            title = { deleteEntryLabel() },
            text = { Text("确定删除“${item.label}”？已添加到桌面的小组件会显示“请在 App 内完成配置”。") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteCustomItem(item.id)
                    deleteTarget = null
                }) { deleteButton() }
            },
            dismissButton = { TextButton(onClick = { deleteTarget = null }) { Text("取消") } }
        )
    }

    // Shown after a failed pin request; closing it only resets the flag.
    if (showPinGuide) {
        AlertDialog(
            onDismissRequest = { showPinGuide = false },
            title = { Text("手动添加小组件") },
            text = { Text("当前桌面不支持一键添加。请长按桌面空白处，选择“小组件”，找到本应用的小组件后拖到桌面。") },
            confirmButton = { TextButton(onClick = { showPinGuide = false }) { Text("知道了") } }
        )
    }
}

/**
 * A title with weight 1 pushes the pin button and the switch to the end of the row.
 */
@Composable
private fun BuiltinWidgetRow(
    title: String,
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onPinClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        TextButton(onClick = onPinClick) { Text("添加到桌面") }
        Switch(checked = enabled, onCheckedChange = onEnabledChange)
    }
}
