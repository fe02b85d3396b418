/*
 * Renders an optional, collapsible form where the user picks a time budget, an urge, up to three
 * states and a trigger, then submits them through a callback. CurrentContextInput owns the
 * expanded flag and the draft CurrentContextValues. CurrentContextChoices turns each chip tap into
 * a copied draft passed to onChange, and the generic ContextChoices draws one titled row of
 * FilterChips. Nothing leaves the composable until the submit button hands the draft to onUpdate,
 * and refresh and retry go straight to the caller's callbacks. The four RowScope helpers only
 * supply fixed button label text.
 */
package com.tortelix.bridavik.ui.features.behavior

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.behavior.CurrentContextValues
import com.tortelix.bridavik.domain.behavior.CurrentState
import com.tortelix.bridavik.domain.behavior.CurrentTimeBudget
import com.tortelix.bridavik.domain.behavior.CurrentTrigger
import com.tortelix.bridavik.domain.behavior.CurrentUrge

@Composable
fun RowScope.refreshSuggestionContent() {
    Text("刷新当前建议")
}

@Composable
fun RowScope.confirmContextContent() {
    Text("确认情境并更新建议")
}

@Composable
fun RowScope.sosButtonContent() {
    Text("进入 SOS 求助")
}

@Composable
fun RowScope.retryContextContent() {
    Text("重试情境更新")
}

/**
 * Optional, user-selected current context. Choices are only submitted through [onUpdate]
 * when the user confirms them explicitly.
 */
@Composable
fun CurrentContextInput(
    enabled: Boolean,
    agreementSynced: Boolean,
    inSos: Boolean,
    showExpiryNote: Boolean,
    hasPendingUpdate: Boolean,
    busy: Boolean,
    onUpdate: (CurrentContextValues) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onOpenSos: (() -> Unit)? = null,
) {
    // When disabled, nothing is drawn and no state is remembered, so the caller gets no buttons at
    // all.
    if (!enabled) return

    // Both values are re-created whenever enabled changes, starting collapsed with an empty draft;
    // plain remember also drops them on configuration changes.
    var expanded by remember(enabled) { mutableStateOf(false) }
    var contextValues by remember(enabled) { mutableStateOf(CurrentContextValues()) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = { expanded = !expanded }) {
            Text(if (expanded) "收起当前情境" else "补充当前情境（可选）")
        }

        if (showExpiryNote) {
            Text(
                text = "当前情境仅用于本次事件，有效期为三十分钟。",
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // A pending update takes precedence over the expanded form: the chips are hidden and only
        // retry is offered, which is disabled while busy.
        if (hasPendingUpdate) {
            Text(text = "有一份更新等待确认。重试会使用原来的输入，不会换成另一份。")
            OutlinedButton(onClick = onRetry, enabled = !busy) {
                Text("重试")
            }
        } else if (expanded) {
            Text(text = "不填写也能使用固定建议。选择不会立即更换建议，明确提交后才更新；空项保持未知。")
            // Without a synced agreement, the chips and submit button are withheld and only
            // explanatory text remains.
            if (!agreementSynced) {
                Text(text = "账号协议状态暂未同步，请刷新后重试。当前仍可使用固定建议和手动工具。")
            } else {
                CurrentContextChoices(
                    values = contextValues,
                    onChange = { contextValues = it },
                )
                // A STRONG urge adds an SOS hint: a button if the caller supplied onOpenSos,
                // otherwise a message that depends on inSos.
                if (contextValues.urge == CurrentUrge.STRONG) {
                    if (onOpenSos != null) {
                        TextButton(onClick = onOpenSos) {
                            Text("打开 SOS")
                        }
                    } else if (inSos) {
                        Text(text = "你已在 SOS 中，可以直接使用当前可用的工具。")
                    } else {
                        Text(text = "也可以返回首页，明确选择 SOS 求助入口。")
                    }
                }
                // Sends the whole draft as it stands; the draft is not cleared afterwards, so
                // tapping again resubmits the same values.
                Button(onClick = { onUpdate(contextValues) }, enabled = !busy) {
                    Text("提交当前情境")
                }
            }
            Text(
                text = "过期后请明确刷新建议，或重新确认当前输入。可在设置中单独清除新增情境，不会删除行动记录。",
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Refresh is blocked while busy and while an update awaits retry, so a pending update can
        // only be retried.
        OutlinedButton(onClick = onRefresh, enabled = !busy && !hasPendingUpdate) {
            Text("刷新建议")
        }
    }
}

/**
 * Holds no state itself: every tap builds a new CurrentContextValues with copy and hands it to
 * onChange for the caller to store. For example, with states A, B and C chosen, a fourth chip D is
 * disabled while A, B and C stay tappable; removing B enables D again.
 */
@Composable
private fun CurrentContextChoices(
    values: CurrentContextValues,
    onChange: (CurrentContextValues) -> Unit,
) {
    // Tapping the selected option again clears it.
    ContextChoices(
        title = "这次可用的时间",
        options = CurrentTimeBudget.entries,
        label = { it.label },
        selected = { values.timeBudget == it },
        enabled = { true },
        onSelect = { onChange(values.copy(timeBudget = if (it == values.timeBudget) null else it)) },
    )
    Text(
        text = "有限预算只匹配时长已知且不超时的完整行动；不限或跳过时，可能出现时长未知的工具。",
        style = MaterialTheme.typography.bodySmall,
    )
    // Choosing STRONG here makes the form above show the SOS hint, and tapping it again clears the
    // urge and hides the hint.
    ContextChoices(
        title = "当前冲动",
        options = CurrentUrge.entries,
        label = { it.label },
        selected = { values.urge == it },
        enabled = { true },
        onSelect = { onChange(values.copy(urge = if (it == values.urge) null else it)) },
    )
    // At most three states; already selected ones stay enabled so they can be deselected.
    ContextChoices(
        title = "当前状态（最多三项）",
        options = CurrentState.entries,
        label = { it.label },
        selected = { it in values.states },
        enabled = { it in values.states || values.states.size < 3 },
        onSelect = {
            onChange(
                values.copy(
                    states = if (it in values.states) values.states - it else values.states + it,
                ),
            )
        },
    )
    // Trigger is single-choice like the time budget and urge, and may stay null.
    ContextChoices(
        title = "当前触发",
        options = CurrentTrigger.entries,
        label = { it.label },
        selected = { values.trigger == it },
        enabled = { true },
        onSelect = { onChange(values.copy(trigger = if (it == values.trigger) null else it)) },
    )
    Text(
        text = "再次点击选中项可以取消；未选择不等于“没有”。",
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Draws one chip per option in list order; label, selection and enablement are read per option
 * through the lambdas. The chips keep no state, so a tap shows only once the caller recomposes
 * with new values.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun <T> ContextChoices(
    title: String,
    options: List<T>,
    label: (T) -> String,
    selected: (T) -> Boolean,
    enabled: (T) -> Boolean,
    onSelect: (T) -> Unit,
) {
    Text(text = title, style = MaterialTheme.typography.titleSmall)
    // FlowRow wraps the chips onto further lines when the row runs out of width.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (option in options) {
            FilterChip(
                selected = selected(option),
                onClick = { onSelect(option) },
                label = { Text(label(option)) },
                enabled = enabled(option),
            )
        }
    }
}
