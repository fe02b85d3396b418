/*
 * Renders one action's feedback card into a caller-supplied column. It shows a title from the
 * action key, the relieved and still-urge counts, and a note chosen by the relief count. It then
 * adds one button per report event linked to that feedback. Feedback ids are matched against each
 * event's root submission id, but a click passes the event's own submission id to onEditEvent.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.QuittrSemanticColors
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportActionFeedback
import java.time.format.DateTimeFormatter

internal class ReviewItemsReportSurfaceContent(
    private val feedback: ReportActionFeedback,
    private val colors: QuittrSemanticColors,
    private val report: CheckinBehaviorReport,
    private val onEditEvent: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            Text(
                EpisodeActionDestinationCatalog.label(feedback.actionKey),
                color = colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                "${feedback.relievedEventIds.size} 次感到缓解 · ${feedback.stillUrgeEventIds.size} 次仍有冲动",
                color = colors.textSecondary,
            )
            // Zero relieved ids shows no note; exactly one and two-or-more use different wording,
            // so a size of 3 takes this branch.
            if (feedback.relievedEventIds.size >= 2) {
                Text(
                    "你曾多次记下：行动后，冲动缓解了。",
                    color = colors.textMuted,
                    fontSize = 12.sp,
                )
            } else if (feedback.relievedEventIds.size == 1) {
                Text(
                    "有一次，你记下了行动后冲动缓解的感受。",
                    color = colors.textMuted,
                    fontSize = 12.sp,
                )
            }
            Text(
                "同一次破戒后的相同感受只计一次；不同尝试的感受可能不同。",
                color = colors.textMuted,
                fontSize = 12.sp,
            )
            // An id found in both lists appears once in the set, so the filter matches that event
            // only once.
            val relatedIds = (feedback.relievedEventIds + feedback.stillUrgeEventIds).toSet()
            // Filtering keeps the report's event order, and several events sharing one root id
            // each get their own button.
            val relatedEvents = report.events.filter { it.rootSubmissionId in relatedIds }
            relatedEvents.forEach { event ->
                val onClick = remember(onEditEvent, event) { { onEditEvent(event.submissionId) } }
                TextButton(onClick = onClick) {
                    // listOfNotNull drops a label whose takeIf failed, so an event in both lists
                    // shows two labels joined by the separator.
                    val labels = listOfNotNull(
                        "缓解".takeIf { event.rootSubmissionId in feedback.relievedEventIds },
                        "仍有冲动".takeIf { event.rootSubmissionId in feedback.stillUrgeEventIds },
                    ).joinToString("、")
                    // The pattern prints month and day without leading zeros, so the 5th of March
                    // shows month 3 and day 5.
                    Text("${event.date.format(DateTimeFormatter.ofPattern("M月d日"))} · $labels · 查看记录")
                }
            }
        }
    }
}
