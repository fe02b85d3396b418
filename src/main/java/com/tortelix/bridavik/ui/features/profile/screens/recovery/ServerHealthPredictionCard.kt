/*
 * Shows a server-provided health score prediction in two places: a full card and a compact home
 * summary. Both read their data through serverHealthPredictionState, which asks the view model to
 * refresh on each resume and recomposes the caller whenever the view model's state changes. The
 * card takes its headline score from recorded history and falls back to the forecast. The home
 * summary shows only the first forecast day. serverHealthColor and predictionStatusText are shared
 * by both views to turn scores and statuses into colors and text.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.repository.recovery.ServerHealthPrediction
import com.tortelix.bridavik.repository.recovery.healthForecastSummary
import com.tortelix.bridavik.repository.recovery.healthScore
import com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel
import java.time.LocalDate

@Composable
fun ServerHealthPredictionCard(
    viewModel: ServerHealthPredictionViewModel = hiltViewModel()
) {
    val serverPrediction = serverHealthPredictionState(viewModel)

    RecoveryCardSurface(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("server_health_prediction")
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val forecast = serverPrediction.current
            if (forecast != null) {
                // Today is taken in the forecast's own timezone, so the history dates are compared
                // against the server's day rather than the device's.
                val today = LocalDate.now(forecast.timezone)
                // Latest history point that is not later than today
                val marker = serverPrediction.history.lastOrNull { !it.date.isAfter(today) }
                // If no history point falls on or before today, for example when history is empty
                // or holds only future dates, the score comes from the last forecast day instead.
                val displayScore = marker?.let { healthScore(it.probability) }
                    ?: forecast.days.last().score

                Text(
                    text = "${displayScore}分",
                    style = MaterialTheme.typography.headlineSmall,
                    color = serverHealthColor(displayScore)
                )
                Text(
                    text = if (marker?.date == today) "今日健康分" else "${marker?.date ?: forecast.days.last().date} 健康分",
                    style = MaterialTheme.typography.bodySmall
                )

                // A stale prediction still renders fully; only this notice is added.
                if (serverPrediction.status == "stale") {
                    Text(
                        text = "预测待更新",
                        color = MaterialTheme.colorScheme.error
                    )
                }

                HealthTimelineChart(
                    serverPrediction.history,
                    forecast.days,
                    today
                )

                Text(
                    text = healthForecastSummary(
                        forecast.days,
                        forecast.recentRecords
                    ) + if (forecast.recentRecords == null) "具体次数和日期暂不可用。" else "",
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                Text("健康分 --", style = MaterialTheme.typography.titleLarge)
                Text(predictionStatusText(serverPrediction.status))
                // Retry is offered for every status except loading, including signed_out and
                // insufficient_data.
                if (serverPrediction.status != "loading") {
                    TextButton(onClick = viewModel::refresh) {
                        Text("重试")
                    }
                }
            }
        }
    }
}

/**
 * Any status not listed, including a null-like or new server value, gets the generic retry
 * message.
 */
fun predictionStatusText(status: String) = when (status) {
    "loading" -> "正在获取健康分预测"
    "signed_out" -> "登录后查看健康分预测"
    "insufficient_data" -> "暂无预测，记录同步并生成预测后可查看"
    "model_unavailable" -> "预测模型暂不可用"
    else -> "暂时无法获取预测，请重试"
}

@Composable
fun HomeServerHealthSummary(modifier: Modifier = Modifier) {
    val serverPrediction = serverHealthPredictionState()
    val forecast = serverPrediction.current
    // Unlike the card, this view ignores history and always uses the first forecast day.
    val displayedDay = forecast?.days?.firstOrNull()

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("健康分", style = MaterialTheme.typography.titleSmall)
        Text(
            displayedDay?.let { "${it.score}分" } ?: "--",
            color = displayedDay?.let { serverHealthColor(it.score) }
                ?: MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = displayedDay?.let { "${it.date} 预测" }
                ?: predictionStatusText(serverPrediction.status),
            style = MaterialTheme.typography.labelSmall
        )
        LinearProgressIndicator(
            progress = { (displayedDay?.score ?: 0) / 100f },
            modifier = Modifier.fillMaxWidth(),
            color = serverHealthColor(displayedDay?.score ?: 50)
        )
        if (serverPrediction.status == "stale") {
            Text("上次预测待更新", style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Scores fall into three bands: 65 and above, 35 to 64, and below 35. For example, 64 lands in the
 * middle band and 34 in the lowest.
 */
fun serverHealthColor(score: Int) = when {
    score >= 65 -> Color(0xFF34C759)
    score >= 35 -> Color(0xFFFF9F0A)
    else -> Color(0xFFFF453A)
}

@Composable
fun serverHealthPredictionState(
    viewModel: ServerHealthPredictionViewModel = hiltViewModel()
): ServerHealthPrediction {
    // The effect fires each time the lifecycle owner resumes, so returning to the screen triggers
    // a new fetch.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
    }
    return viewModel.state.collectAsState()
        .value
}
