/*
 * Renders one proactive protection reminder as a Compose screen that follows the view model's
 * state: a spinner while loading, the action prompt with minutes left and three choices when
 * ready, a feedback message after a choice, a timeline of later records, or fallback views for
 * expired or unavailable reminders. State comes from model.state and goes through a single when.
 * Starting the action, going back and opening general tools leave through the callbacks. The other
 * two choices go to the view model's notNeededNow and skipToday. While Ready is shown, the shared
 * ProactiveProtectionForegroundRegistry singleton holds this instance's id.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.repository.proactive.ProactiveObservationWindow
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionForegroundRegistry
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProactiveProtectionMomentScreen(
    onNavigateBack: () -> Unit,
    onOpenGeneralTools: () -> Unit,
    onStartAction: (ProactiveReminderInstance) -> Unit,
    model: ProactiveProtectionMomentViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new state, so switching branches below needs
    // no other trigger.
    val uiState by model.state.collectAsState()
    Scaffold(topBar = { TopAppBar(title = { Text("此刻保护") }) }) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (val state = uiState) {
                // Loading, Expired and Unavailable are matched as single objects, while Ready,
                // Completed and Observed are matched with is because they carry data.
                ProactiveProtectionMomentUiState.Loading -> CircularProgressIndicator()

                is ProactiveProtectionMomentUiState.Ready -> {
                    // Marks this instance as the one shown in the foreground while the screen is visible.
                    DisposableEffect(state.instance.instanceId) {
                        // The effect is keyed on instanceId, so if a different instance becomes
                        // Ready, the old effect's onDispose runs before this write claims the
                        // registry for the new id.
                        ProactiveProtectionForegroundRegistry.INSTANCE.instanceId = state.instance.instanceId
                        onDispose {
                            // The registry is cleared only if it still holds this id. If something
                            // else claimed it in the meantime, setting it to null without checking
                            // would wipe that claim.
                            if (ProactiveProtectionForegroundRegistry.INSTANCE.instanceId == state.instance.instanceId) {
                                ProactiveProtectionForegroundRegistry.INSTANCE.instanceId = null
                            }
                        }
                    }
                    // The clock is read at composition and divided as integers, which truncates.
                    // For example, 150000 ms left shows 2 minutes, and a past expiry goes negative
                    // and is shown as 0. Nothing here schedules a recomposition, so the figure
                    // changes only when the screen recomposes.
                    val remaining = ((state.instance.expiresAtMs - System.currentTimeMillis()) / 60_000L)
                        .coerceAtLeast(0)
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("给自己留一分钟", style = MaterialTheme.typography.headlineSmall)
                        // The label comes from actionLabel, so an unknown display key still shows
                        // a generic prompt rather than failing.
                        Text(
                            text = actionLabel(state.instance),
                            modifier = Modifier.testTag("proactive_moment_action")
                        )
                        Text(
                            text = "保护窗口还剩约 $remaining 分钟",
                            modifier = Modifier.testTag("proactive_moment_remaining")
                        )
                        Text("准备好后再开始；打开此页不会自动启动任何工具。")
                        ObservationTimeline(state.observationWindow)
                        // This button is the only place the screen calls onStartAction. It passes
                        // the whole instance, and rendering alone starts nothing, as the text
                        // above says.
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .sizeIn(minHeight = 48.dp)
                                .testTag("proactive_start_action"),
                            onClick = { onStartAction(state.instance) }
                        ) { Text("开始做这件事") }
                        // These two choices call into the view model instead of navigating. Any
                        // move to Completed or another state must come back through model.state.
                        OutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .sizeIn(minHeight = 48.dp)
                                .testTag("proactive_not_needed_now"),
                            onClick = model::notNeededNow
                        ) { Text("暂时不需要了") }
                        OutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .sizeIn(minHeight = 48.dp)
                                .testTag("proactive_skip_today"),
                            onClick = model::skipToday
                        ) { Text("今天先跳过") }
                    }
                }

                is ProactiveProtectionMomentUiState.Completed -> Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message comes from the Completed state itself, so each choice can give
                    // its own wording while sharing one layout.
                    Text(state.message, style = MaterialTheme.typography.headlineSmall)
                    Text("这不会被记录为行动完成或结果，也不会自动改变你的保护计划。")
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 48.dp)
                            .testTag("proactive_feedback_done"),
                        onClick = onNavigateBack
                    ) { Text("完成") }
                }

                is ProactiveProtectionMomentUiState.Observed -> Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("这次保护之后", style = MaterialTheme.typography.headlineSmall)
                    // Observed reuses the same timeline as Ready but drops every action button,
                    // leaving only the way back.
                    ObservationTimeline(state.observationWindow)
                    OutlinedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 48.dp),
                        onClick = onNavigateBack
                    ) { Text("完成") }
                }

                // Expired does not offer the reminder's own action, only the general-tools
                // callback.
                ProactiveProtectionMomentUiState.Expired -> Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("这次提醒已经结束", style = MaterialTheme.typography.headlineSmall)
                    Text("你仍然可以选择一个通用工具，照顾当下的自己。")
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 48.dp)
                            .testTag("proactive_expired_general_tools"),
                        onClick = onOpenGeneralTools
                    ) { Text("选择一个通用工具") }
                }

                ProactiveProtectionMomentUiState.Unavailable -> Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Unavailable offers only going back, with no retry.
                    Text("暂时无法打开这次保护")
                    OutlinedButton(onClick = onNavigateBack) { Text("返回") }
                }
            }
        }
    }
}

@Composable
private fun ObservationTimeline(window: ProactiveObservationWindow?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("proactive_observation_timeline"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("之后的记录", style = MaterialTheme.typography.titleMedium)
        // A null window and an empty fact list are treated the same and shown as unknown, not as
        // no later records.
        if (window == null || window.subsequentFacts.isEmpty()) {
            Text("24 小时内是否出现后续记录，目前未知。")
        } else {
            // Each fact gives one line. Status decides the wording before type does, so any fact
            // not marked "active" shows as withdrawn or corrected whatever its type. For example,
            // type "sos" with status "active" reads as a later SOS record, and an unknown type
            // with status "active" gets the generic label.
            window.subsequentFacts.forEach { fact ->
                val label = when (fact.factType) {
                    "sos" -> "SOS"
                    "relapse_recovery" -> "破戒恢复"
                    else -> "后续记录"
                }
                Text(
                    if (fact.status == "active") "随后记录了 $label" else "一条后续记录已撤回或更正"
                )
            }
            // The disclaimer that timing does not mean causation appears once, after the list, and
            // only when at least one fact exists.
            Text("这些只是时间上随后发生的记录，不代表这次行动导致了它们。")
        }
    }
}

/**
 * Maps the instance's actionDisplayKey to a fixed label. Keys not listed fall back to a generic
 * "choose an action" prompt, so new keys still render.
 */
private fun actionLabel(instance: ProactiveReminderInstance): String = when (instance.actionDisplayKey) {
    "proactive_action_guided_breathing_v1" -> "跟随 1 分钟呼吸"
    "proactive_action_attention_slice_v1" -> "做 1 分钟注意力切片"
    "proactive_action_solo_meditation_v1" -> "进行一段独处冥想"
    "proactive_action_self_directed_other_v1" -> "按你的方式照顾自己"
    else -> "选择一个适合当下的行动"
}
