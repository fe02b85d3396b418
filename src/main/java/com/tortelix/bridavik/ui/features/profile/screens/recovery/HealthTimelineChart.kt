/*
 * Draws a health-score timeline that joins past scores up to today with predicted scores after
 * today. History points get their score from healthScore of their probability, while prediction
 * days carry a score directly. Both are merged into one date-sorted list, and that list drives the
 * canvas drawing, the accessibility description and the date labels below it. On the canvas, x
 * maps dates linearly between the first and last point, and y maps scores 0 to 100 from the bottom
 * edge to the top edge.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.recovery.HealthHistoryPoint
import com.tortelix.bridavik.repository.recovery.HealthPredictionDay
import com.tortelix.bridavik.repository.recovery.healthScore
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** 截至今天的历史健康分 + 今天之后的预测，画成一条时间线，并用虚线标出“今天”。 */
@Composable
fun HealthTimelineChart(
    history: List<HealthHistoryPoint>,
    future: List<HealthPredictionDay>,
    today: LocalDate,
) {
    // History keeps dates on or before today and the forecast keeps dates strictly after it, so a
    // day present in both lists appears once, from history; duplicate dates inside one list are
    // kept.
    val points: List<Pair<LocalDate, Int>> = (
        history.filter { !it.date.isAfter(today) }.map { it.date to healthScore(it.probability) } +
            future.filter { it.date.isAfter(today) }.map { it.date to it.score }
        ).sortedBy { it.first }
    // With no points nothing is composed, which also keeps first() and last() below from throwing.
    if (points.isEmpty()) return

    val chartTodayLine = MaterialTheme.colorScheme.outlineVariant
    val chartGrid = MaterialTheme.colorScheme.onSurfaceVariant
    val labelDateFormatter = DateTimeFormatter.ofPattern("M/d")
    // Dates after today get the prediction label; the entries are joined with a full-width comma.
    val chartDescription = points.joinToString("，") { (date, score) ->
        val label = if (date.isAfter(today)) "预测健康分" else "健康分"
        "${date.toString()}$label${score}分"
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("实线：已有健康分    虚线：未来七天预测", style = MaterialTheme.typography.labelSmall)
        Text("100分", style = MaterialTheme.typography.labelSmall)
        Canvas(
            modifier = Modifier.fillMaxWidth().height(150.dp)
                .semantics { contentDescription = chartDescription },
        ) {
            val startDay = points.first().first.toEpochDay()
            val endDay = points.last().first.toEpochDay()
            // A single point, or all points on one date, gives a span of one day instead of zero,
            // placing them at x = 0.
            val span = (endDay - startDay).coerceAtLeast(1L)
            // Example: start day 100 and span 10 put a point on day 105 at half the width.
            fun xAt(date: LocalDate) = size.width * (date.toEpochDay() - startDay) / span

            // A score of 75 on a 150-pixel-high canvas gives y = 37.5; scores outside 0..100 are
            // not clamped and fall off the canvas.
            val plotted = points.map { (date, score) ->
                Offset(xAt(date), (1 - score / 100f) * size.height)
            }
            // Grid lines sit at the top, middle and bottom; a stroke width of 0 draws a hairline.
            listOf(0f, 0.5f, 1f).forEach { fraction ->
                drawLine(
                    color = chartGrid,
                    start = Offset(0f, size.height * fraction),
                    end = Offset(size.width, size.height * fraction),
                    strokeWidth = 0f,
                )
            }
            // The dashed today marker appears only when today lies within the plotted date range.
            if (!today.isBefore(points.first().first) && !today.isAfter(points.last().first)) {
                val todayX = xAt(today)
                drawLine(
                    color = chartTodayLine,
                    start = Offset(todayX, 0f),
                    end = Offset(todayX, size.height),
                    strokeWidth = 0f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(3.dp.toPx(), 4.dp.toPx())),
                )
            }
            plotted.forEachIndexed { index, offset ->
                val (date, score) = points[index]
                // Each segment takes the colour of its later point.
                val lineColor = serverHealthColor(score)
                // Segments join only consecutive calendar days, so missing days leave a gap while
                // both dots still show.
                if (index > 0 && points[index - 1].first.plusDays(1L) == date) {
                    val prev = plotted[index - 1]
                    // A segment ending after today is dashed, so the link from today to tomorrow
                    // already counts as prediction.
                    val isPrediction = date.isAfter(today)
                    drawLine(
                        color = lineColor,
                        start = prev,
                        end = offset,
                        strokeWidth = 3.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = if (isPrediction) PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())) else null,
                    )
                }
                // Drawing each dot after its incoming segment keeps it on top of the line.
                drawCircle(color = lineColor, radius = 3.dp.toPx(), center = offset)
            }
        }
        // The middle label does not follow the x position of the today marker; it is only spaced
        // between the end labels.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(points.first().first.format(labelDateFormatter), style = MaterialTheme.typography.labelSmall)
            Text("今天 ${today.format(labelDateFormatter)}", style = MaterialTheme.typography.labelSmall)
            Text(points.last().first.format(labelDateFormatter), style = MaterialTheme.typography.labelSmall)
        }
    }
}
