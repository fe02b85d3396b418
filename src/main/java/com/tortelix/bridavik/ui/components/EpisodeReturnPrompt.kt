/*
 * Shows an episode's return-to-daily-life state and lets the user answer it. Each answer goes out
 * through onAnswer. RETURNED carries a picked epoch-millisecond time, while NOT_YET and UNSURE
 * carry null. The time comes from a date dialog followed by a time dialog in the system zone. The
 * pick is limited to the range from the occurrence time to the earlier of now and the correction
 * expiry. A pick outside that range shows a toast and is never reported.
 */
package com.tortelix.bridavik.ui.components

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

@Composable
fun EpisodeReturnPrompt(
    state: EpisodeReturnUiState,
    onAnswer: (EpisodeReturnStatus, Long?) -> Unit,
    showUnknownDisclosure: Boolean = true
) {
    // Read during composition so the click lambdas below can open platform dialogs and toasts with
    // it.
    val context = LocalContext.current
    // Idle draws nothing at all.
    when (state) {
        EpisodeReturnUiState.Idle -> Unit
        EpisodeReturnUiState.Loading -> Text("正在读取恢复状态…", style = MaterialTheme.typography.bodySmall)
        EpisodeReturnUiState.Failed -> Text("恢复状态暂时无法读取。", style = MaterialTheme.typography.bodySmall)
        is EpisodeReturnUiState.Ready -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("这次之后，你回到日常了吗？", style = MaterialTheme.typography.titleSmall)
            Text(episodeReturnStatusText(state.fact.status, state.fact.durationSeconds))
            // A non-editable fact still shows its status text but offers no buttons.
            if (state.fact.editable) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // RETURNED is reported only after both dialogs finish with an in-range time,
                    // so cancelling either dialog sends no answer.
                    Button(
                        onClick = {
                            showEpisodeReturnTimePicker(
                                context = context,
                                occurredAtMs = state.fact.occurredAtMs,
                                correctionExpiresAtMs = state.fact.correctionExpiresAtMs
                            ) { returnedAtMs ->
                                onAnswer(EpisodeReturnStatus.RETURNED, returnedAtMs)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.submitting
                    ) { Text("已回到日常，选择时间") }
                    // Every button is disabled while submitting, which keeps a second answer from
                    // being sent during a save.
                    OutlinedButton(
                        onClick = { onAnswer(EpisodeReturnStatus.NOT_YET, null) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.submitting
                    ) { Text("还没有") }
                    OutlinedButton(
                        onClick = { onAnswer(EpisodeReturnStatus.UNSURE, null) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.submitting
                    ) { Text("暂时不确定") }
                }
            }
            // The submitting and syncFailed notices are checked separately, so both can show at
            // once.
            if (state.submitting) Text("正在保存…", style = MaterialTheme.typography.bodySmall)
            if (state.syncFailed) Text("保存失败，请稍后重试。", color = MaterialTheme.colorScheme.error)
        }
    }
}

fun episodeReturnStatusText(
    status: EpisodeReturnStatus,
    durationSeconds: Long?
): String = when (status) {
    // A null duration falls back to the message that has no length in it.
    EpisodeReturnStatus.RETURNED -> durationSeconds
        ?.let { "已记录：约 ${formatEpisodeReturnDuration(it)}后回到日常。" }
        ?: "已记录回到日常。"
    EpisodeReturnStatus.NOT_YET -> "已记录：还没有回到日常。"
    EpisodeReturnStatus.UNSURE -> "已记录：暂时不确定。"
    EpisodeReturnStatus.UNKNOWN -> "这是一条独立事实，不会被普通打卡或打开 App 自动推断。"
}

/**
 * Integer division truncates to whole minutes, and anything under one minute (zero or negative
 * too) shows as 1 minute. For example, 3599 s gives 59 minutes, 3660 s gives 1 hour 1 minute, and
 * 7200 s gives 2 hours.
 */
fun formatEpisodeReturnDuration(seconds: Long): String {
    val minutes = seconds / 60L
    // 不足一分钟时按 1 分钟显示
    if (minutes < 60L) return "${if (minutes < 1L) 1L else minutes} 分钟"
    val hours = minutes / 60L
    val remainderMinutes = minutes % 60L
    return if (remainderMinutes == 0L) {
        "$hours 小时"
    } else {
        "$hours 小时 $remainderMinutes 分钟"
    }
}

private fun showEpisodeReturnTimePicker(
    context: Context,
    occurredAtMs: Long,
    correctionExpiresAtMs: Long,
    onPicked: (Long) -> Unit
) {
    val zoneId = ZoneId.systemDefault()
    // This is the upper bound for both the dialogs and the range check, and the dialogs open at
    // it.
    val maxAtMs = minOf(System.currentTimeMillis(), correctionExpiresAtMs)
    val initial: ZonedDateTime = Instant.ofEpochMilli(maxAtMs).atZone(zoneId)
    // The time dialog opens only after a date is set, and it uses 24-hour mode.
    DatePickerDialog(
        context,
        { _, year, month, dayOfMonth ->
            TimePickerDialog(
                context,
                { _, hourOfDay, minute ->
                    val pickedInstant = LocalDate.of(year, month + 1, dayOfMonth)
                        .atTime(LocalTime.of(hourOfDay, minute))
                        .atZone(zoneId)
                        .toInstant()
                    // Seconds are zero, so the result always falls on a whole minute.
                    val returnedAtMs = pickedInstant.toEpochMilli()
                    // The date limits work only by day, so a time on a boundary day can still fall
                    // outside. For example, an occurrence at 14:30 with 14:00 picked that same day
                    // is rejected. Both ends are inclusive.
                    if (returnedAtMs !in occurredAtMs..maxAtMs) {
                        Toast.makeText(
                            context,
                            "时间需在事件发生后，且不晚于当前时间和七日截止",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        onPicked(returnedAtMs)
                    }
                },
                initial.hour,
                initial.minute,
                true
            ).show()
        },
        initial.year,
        initial.monthValue - 1,
        initial.dayOfMonth
    ).apply {
        // These limit which days can be chosen, not which times.
        datePicker.minDate = occurredAtMs
        datePicker.maxDate = maxAtMs
    }.show()
}
