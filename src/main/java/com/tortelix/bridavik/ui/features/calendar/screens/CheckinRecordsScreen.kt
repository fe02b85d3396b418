/*
 * Shows check-in records driven by CheckinRecordsViewModel: the collected state feeds the streak
 * summary, a date row whose buttons call selectDate one day either way, and the selected record
 * card. A local editing date replaces the whole screen with CalendarCheckinEditor; backing out or
 * saving clears that date and brings the list back. Retry and today's check-in are passed straight
 * through to the record card.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.CalendarCheckinEditor
import com.tortelix.bridavik.ui.features.home.sections.rememberStreakDuration
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The check-in records: the current streak with its origin, then one day's record (yesterday at
 * first), with the day moved back and forth. Today's check-in goes to [onDopamineCheckin]; an
 * earlier day's record is edited here, in that day's [CalendarCheckinEditor].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckinRecordsScreen(
    onBack: () -> Unit,
    onDopamineCheckin: () -> Unit,
    viewModel: CheckinRecordsViewModel = hiltViewModel(),
) {
    // Every new state emission recomposes the screen; reading is nullable, so startedAtMs may be
    // null here.
    val state by viewModel.state.collectAsState()
    // The safe call yields null whenever rememberStreakDuration returns null, and
    // StreakRecordSummary receives that null.
    val streakDays = rememberStreakDuration(state.reading?.startedAtMs)?.days
    // Plain remember, not saved state: the open editor is lost if the activity is recreated, and
    // the list shows again.
    var editing by remember { mutableStateOf<LocalDate?>(null) }
    // The early return skips the Scaffold entirely while a date is being edited; both callbacks
    // clear the date, so saving and backing out both return to the list.
    editing?.let { date ->
        CalendarCheckinEditor(date, onBack = { editing = null }, onSaved = { editing = null }, viewModel = hiltViewModel())
        return
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = CheckinRecordsScreenComposables.recordsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = CheckinRecordsScreenComposables.backButton) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A fixed spacer item ahead of the streak summary.
            item(content = CheckinRecordsScreenComposables.spacerAfterTitleItem)
            item { StreakRecordSummary(state, streakDays) }
            item {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // No lower bound: each tap moves one day further back.
                    TextButton(onClick = { viewModel.selectDate(state.date.minusDays(1)) }) { Text("前一天") }
                    Text(
                        state.date.format(DateTimeFormatter.ofPattern("yyyy年M月d日")),
                        modifier = Modifier.weight(1f),
                    )
                    // Enabled only while the shown date is before today, so from yesterday one tap
                    // reaches today and the button then turns off; LocalDate.now() uses the
                    // device's default time zone.
                    TextButton(
                        onClick = { viewModel.selectDate(state.date.plusDays(1)) },
                        enabled = state.date.isBefore(LocalDate.now()),
                    ) { Text("后一天") }
                }
            }
            item {
                // onEdit opens the record's own date when the state carries one, otherwise the
                // selected date.
                SelectedCheckinRecord(
                    state = state,
                    onRetry = viewModel::refresh,
                    onEdit = { editing = state.recordDate ?: state.date },
                    onToday = onDopamineCheckin,
                )
            }
        }
    }
}
