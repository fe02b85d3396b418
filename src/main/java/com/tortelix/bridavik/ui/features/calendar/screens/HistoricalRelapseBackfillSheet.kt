/*
 * A bottom sheet for recording a past relapse: the user picks a day and one or more activities,
 * then a button calls the view model's begin with that day. The log id that the view model later
 * emits on questionnaireReady is passed to onQuestionnaire. The sheet draws everything from the
 * view model's state (activities, selected ids, loading, saving, error) and sends toggles, reloads
 * and begin calls back to it. The chosen day lives only in a date picker state read as UTC, which
 * a separate dialog edits in place.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoricalRelapseBackfillSheet(
    onDismiss: () -> Unit,
    onQuestionnaire: (String) -> Unit,
    model: HistoricalRelapseBackfillViewModel = hiltViewModel(),
) {
    // Every new state emission recomposes the sheet; chips, the error row and the button's enabled
    // flag are all derived from it.
    val state by model.state.collectAsState()
    var confirmOpen by remember { mutableStateOf(false) }
    // Snapshot of the picker's selection taken when the dialog opens, so cancelling can undo edits
    // made inside it.
    var dateBeforeDialog by remember { mutableStateOf<Long?>(null) }
    // Default selection: yesterday at UTC midnight
    val initialDate = LocalDate.now().minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    // The remembered state keeps the initial millis only from the first composition, so
    // recomputing initialDate later does not reset the user's choice.
    val datePicker = rememberDatePickerState(initialSelectedDateMillis = initialDate)

    // Keyed on model, so one collector runs per view model instance and is cancelled when the
    // sheet leaves composition.
    LaunchedEffect(model) {
        model.questionnaireReady.collect { logId -> onQuestionnaire(logId) }
    }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("补录过去的一次破戒", color = MaterialTheme.quittrColors.textPrimary, style = MaterialTheme.typography.titleLarge)
            Text(
                "选择真实发生日期；同一天的多次事件请逐次登记。补录不占改卡次数。",
                color = MaterialTheme.quittrColors.textSecondary,
            )
            TextButton(onClick = {
                dateBeforeDialog = datePicker.selectedDateMillis
                confirmOpen = true
            }) {
                val dateText = datePicker.selectedDateMillis?.let {
                    // Converting in UTC matches how the picker stores a day as UTC midnight, so
                    // the label shows that same day whatever the device's zone is.
                    Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
                } ?: "选择日期"
                Text("发生日期：" + dateText + "  ›")
            }
            Text("这次涉及的活动", color = MaterialTheme.quittrColors.textPrimary)
            state.activities.forEach { activity ->
                FilterChip(
                    selected = activity.id in state.selectedIds,
                    onClick = { model.toggle(activity.id) },
                    label = { Text(activity.name) },
                )
            }
            // With an error present, its message is shown next to a retry button that calls load
            // again.
            state.error?.let {
                Text(it, color = MaterialTheme.quittrColors.danger)
                TextButton(onClick = { model.load() }) { Text("重试") }
            }
            // Worked out during composition only for the enabled check below.
            val selectedDate = datePicker.selectedDateMillis?.let {
                Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
            }
            Button(
                onClick = {
                    val date = datePicker.selectedDateMillis?.let {
                        Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                    } ?: return@Button
                    model.begin(date)
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.loading &&
                    !state.saving &&
                    state.selectedIds.isNotEmpty() &&
                    selectedDate != null &&
                    !selectedDate.isAfter(LocalDate.now()),
            ) {
                // The label switches while saving is true.
                Text(if (state.saving) "准备问卷中…" else "填写这次问卷")
            }
        }
    }
    // Drawn next to the sheet and shown only while confirmOpen is true.
    if (confirmOpen) {
        // Confirm only closes the dialog; cancelling puts back the day held before it opened. The
        // picked day lives in datePicker, which the sheet reads directly.
        DatePickerDialog(
            onDismissRequest = {
                datePicker.selectedDateMillis = dateBeforeDialog
                confirmOpen = false
            },
            confirmButton = { TextButton(onClick = { confirmOpen = false }) { Text("确定") } },
            dismissButton = {
                TextButton(onClick = {
                    datePicker.selectedDateMillis = dateBeforeDialog
                    confirmOpen = false
                }) { Text("取消") }
            },
        ) {
            // The picker writes straight into datePicker, so the sheet's date label updates while
            // the dialog is still open.
            DatePicker(state = datePicker)
        }
    }
}
