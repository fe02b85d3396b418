/*
 * Renders the night-reminder card and its app-picker dialog from NightReminderState and
 * SelectableAppsUiState, sending every change through NightReminderViewModel. The toggle, the hour
 * menus and the checkboxes only call the view model and show whatever the next state brings back,
 * so nothing here keeps its own copy of the settings. A local flag drives the dialog, and
 * onLoadApps is called the first time the picker opens. HourMenu is the 0–23 hour dropdown used
 * for both ends of the window.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.appusage.NightReminderState
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel
import com.tortelix.bridavik.ui.viewmodels.app.SelectableAppsUiState

/**
 * 夜间提醒（应用使用管理页的一项）：开关、监测时段（起止整点）与提醒应用。时段内使用所选应用达到阈值时，
 * 无障碍服务（AppBlockMonitor）以悬浮窗提醒，所以两项权限未开启时给出开启入口。
 * 可选应用在第一次打开选择框时加载（[onLoadApps]）。
 */
@Composable
fun NightReminderSettingsContent(
    state: NightReminderState,
    selectableApps: SelectableAppsUiState,
    viewModel: NightReminderViewModel,
    permissionsGranted: Boolean,
    onOpenPermissions: () -> Unit,
    onLoadApps: () -> Unit
) {
    // Whether the picker dialog is open; this is plain remember state, so it is not kept across
    // activity recreation.
    var pickingApps by remember { mutableStateOf(false) }
    val settings = state.settings
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The whole row is toggleable and passes the new value straight to setEnabled, so
            // tapping either the label or the switch flips the setting.
            Row(
                modifier = Modifier.fillMaxWidth().toggleable(value = settings.isEnabled, onValueChange = viewModel::setEnabled),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("夜间提醒", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                // onCheckedChange is null, so the switch only displays the state and the row's
                // toggleable handles the tap once.
                Switch(checked = settings.isEnabled, onCheckedChange = null)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("提醒时段", modifier = Modifier.weight(1f))
                // Each menu changes one end of the window and resends the other end as it stands
                // in the current settings. For example, picking 6 here while endHour is 7 calls
                // setMonitoringWindow(6, 7).
                HourMenu(settings.startHour) { viewModel.setMonitoringWindow(it, settings.endHour) }
                Text("至")
                HourMenu(settings.endHour) { viewModel.setMonitoringWindow(settings.startHour, it) }
            }
            // Target names are joined with "、", so two targets read "A、B"; an empty list shows the
            // placeholder instead.
            Text(
                if (state.targets.isEmpty()) "尚未选择提醒应用" else state.targets.joinToString("、") { it.appName },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Opening the picker asks for the app list only if no load has been attempted yet, so
            // reopening it reuses the earlier result. A failed load is retried from the dialog's
            // reload button.
            OutlinedButton(onClick = {
                pickingApps = true
                if (!selectableApps.loadAttempted) onLoadApps()
            }) { Text("选择提醒应用") }
            // The permission button appears only while permissionsGranted is false.
            if (!permissionsGranted) {
                Button(onClick = onOpenPermissions, content = `ComposableSingletons$NightReminderSettingsComponentsKt`.openPermissionsLabel)
            }
        }
    }

    if (pickingApps) {
        AlertDialog(
            onDismissRequest = { pickingApps = false },
            title = `ComposableSingletons$NightReminderSettingsComponentsKt`.pickAppsTitle,
            text = {
                when {
                    // Branches are checked in order: a load in progress wins over an earlier
                    // error, and the list shows only when neither applies. An empty apps list
                    // therefore gives an empty dialog body.
                    selectableApps.isLoading -> CircularProgressIndicator()
                    selectableApps.errorMessage != null -> Column {
                        Text(selectableApps.errorMessage)
                        TextButton(onClick = onLoadApps, content = `ComposableSingletons$NightReminderSettingsComponentsKt`.reloadLabel)
                    }
                    else -> LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                        // Rows are keyed by packageName, which must be unique within apps because
                        // lazy-list keys may not repeat.
                        items(selectableApps.apps, key = { it.packageName }) { app ->
                            val selected = app.packageName in state.selectedPackageNames
                            Row(
                                modifier = Modifier.fillMaxWidth().toggleable(value = selected) {
                                    // The checkbox reads selectedPackageNames from state, so it
                                    // changes only after the view model publishes the new
                                    // selection.
                                    viewModel.setTargetSelected(app.packageName, app.appName, it)
                                },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Checkbox(checked = selected, onCheckedChange = null)
                                Text(app.appName)
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { pickingApps = false }, content = `ComposableSingletons$NightReminderSettingsComponentsKt`.doneLabel)
            }
        )
    }
}

/**
 * Shows an hour as "HH:00" and opens a menu of the 24 whole hours; for example, 7 displays as
 * "07:00".
 */
@Composable
private fun HourMenu(hour: Int, onSelect: (Int) -> Unit) {
    // Each HourMenu keeps its own expanded flag, so the start and end menus open independently.
    var expanded by remember { mutableStateOf(false) }
    Box {
        Text(
            "%02d:00".format(hour),
            modifier = Modifier.clickable { expanded = true }.padding(8.dp),
            color = MaterialTheme.colorScheme.primary
        )
        // Choosing an hour reports it through onSelect and then closes the menu; dismissing the
        // menu closes it without any call.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            (0..23).forEach { h ->
                DropdownMenuItem(text = { Text("%02d:00".format(h)) }, onClick = {
                    onSelect(h)
                    expanded = false
                })
            }
        }
    }
}
