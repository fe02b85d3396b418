/*
 * Renders a CheckinReviewState passed in and sends every user intent back through
 * CheckinReviewActions. The screen holds only the backfill-sheet flag and a
 * RelapseEventEditorViewModel. The combination chart, the feedback cards and the event cards call
 * editor.open. The RelapseEventEditorDialog composed after the Scaffold works from that same view
 * model and reports changes through onRelapseChanged. Sections depend on state: the date range and
 * summary need review, the charts and lists need report, and a message adds a retry button.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewPeriod
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewState
import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel
import java.time.format.DateTimeFormatter
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * The weekly or monthly check-in review: period switch and navigation, the summary, the relapse
 * distribution and recurring combinations, the action feedback and each relapse record (which
 * opens the record editor), plus the backfill of past relapses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckinReviewScreen(
    state: CheckinReviewState,
    actions: CheckinReviewActions,
) {
    // One editor instance is shared by every open call below and by the dialog at the end, so the
    // dialog works on whatever record was last opened here.
    val editor: RelapseEventEditorViewModel = hiltViewModel()
    var showBackfill by remember { mutableStateOf(false) }
    val colors = MaterialTheme.quittrColors
    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("打卡回顾") },
                onBack = actions.onBack,
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Positional arguments are selected, onClick and label; the chip matching
                    // state.period is shown selected.
                    FilterChip(state.period == CheckinReviewPeriod.Week, { actions.onPeriod(CheckinReviewPeriod.Week) }, { Text("周") })
                    FilterChip(state.period == CheckinReviewPeriod.Month, { actions.onPeriod(CheckinReviewPeriod.Month) }, { Text("月") })
                    // onMove gets a step of -1 or 1; how far one step moves depends on the handler
                    // and the current period.
                    TextButton(onClick = { actions.onMove(-1L) }) { Text("上一期") }
                    TextButton(onClick = { actions.onMove(1L) }) { Text("下一期") }
                }
            }
            val review = state.review
            val report = state.report
            // review and report are checked separately, so the report sections further down can
            // appear even when review is null.
            if (review != null) {
                item {
                    val format = DateTimeFormatter.ofPattern("M月d日")
                    Text("${review.start.format(format)} – ${review.end.format(format)}", color = colors.textSecondary)
                }
                item { ReportCompactSummary(review, report) }
            }
            // The message is shown alongside any loaded content, not instead of it; the button
            // calls onRetry.
            state.message?.let { message ->
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(message, color = colors.textSecondary)
                        OutlinedButton(onClick = actions.onRetry) { Text("重试") }
                    }
                }
            }
            // The loading item appears only when no review exists yet; during a reload with a
            // review present, the old content stays on screen.
            if (state.loading && review == null) {
                item(content = CheckinReviewScreenComposables.reviewContentItem)
            }
            if (report != null) {
                item { ReportDistributionChart(report) }
                item { CheckinContextCombinationChart(report, actions.onDay) { editor.open(it) } }
                // An empty feedback list gets a single placeholder item instead of cards.
                if (report.actionFeedback.isEmpty()) {
                    item(content = CheckinReviewScreenComposables.noActionsEmptyItem)
                } else {
                    // ReviewItemsReportSurfaceContent returns a ColumnScope content lambda, which
                    // is invoked at once with the surface's scope as this.
                    items(report.actionFeedback) { feedback ->
                        ReportSurface { ReviewItemsReportSurfaceContent(feedback, colors, report) { editor.open(it) }(this) }
                    }
                }
                // As with feedback, an empty event list shows one placeholder item.
                if (report.events.isEmpty()) {
                    item(content = CheckinReviewScreenComposables.noRecordsEmptyItem)
                } else {
                    // Each card also receives every event on the same date, so two events on one
                    // day each get a list holding both.
                    items(report.events) { event ->
                        ReportEventCard(event, report.events.filter { it.date == event.date }, actions.onDay) { editor.open(it) }
                    }
                }
            }
            // The backfill button is always the last item, whatever state the review and report
            // are in.
            item {
                OutlinedButton(onClick = { showBackfill = true }, modifier = Modifier.fillMaxWidth(), content = CheckinReviewScreenComposables.backfillButton)
            }
        }
    }
    // The sheet is composed outside the Scaffold; choosing a questionnaire closes the sheet first,
    // then forwards the submission id.
    if (showBackfill) {
        HistoricalRelapseBackfillSheet(
            onDismiss = { showBackfill = false },
            onQuestionnaire = { submissionId ->
                showBackfill = false
                actions.onBackfillSubmission(submissionId)
            },
        )
    }
    // Composed on every pass with no condition here, so whether it shows anything is left to it
    // and the editor view model.
    RelapseEventEditorDialog(viewModel = editor, onChanged = actions.onRelapseChanged)
}
