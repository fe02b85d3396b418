/*
 * Renders a period action screen from PeriodActionViewModel's UI state. Loading and saving states
 * show a spinner. Exercising runs the action described by the snapshot's decision record and
 * reports completion through model.complete(). The other states ask how the user felt, confirm
 * what was saved, or explain why the action can't go on. Leaving on completion happens in a keyed
 * effect rather than during composition, and a felt-worse result offers SOS help through the
 * optional navigation manager. The RowScope functions supply fixed text for button rows.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcome
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionUiState
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel

/**
 * Each of these RowScope helpers emits one fixed Text, meant to fill a Button's content slot.
 */
@Composable
fun RowScope.feelWorseButtonContent() {
    Text("感觉更差")
}

@Composable
fun RowScope.noChangeButtonContent() {
    Text("没有变化")
}

@Composable
fun RowScope.openSosButtonContent() {
    Text("打开 SOS")
}

@Composable
fun RowScope.doneButtonContent() {
    Text("完成")
}

@Composable
fun RowScope.notSureYetButtonContent() {
    Text("暂时不确定")
}

@Composable
fun RowScope.leaveForNowButtonContent() {
    Text("暂时离开")
}

@Composable
fun RowScope.helpfulButtonContent() {
    Text("有帮助")
}

@Composable
internal fun PeriodActionScreen(
    manager: ActivityNavigationManager?,
    onNavigateBack: () -> Unit,
    onCompleted: () -> Unit,
    model: PeriodActionViewModel = hiltViewModel()
) {
    // collectAsState recomposes on each new uiState value; the delegated value is read once into a
    // local below so smart casts work on it.
    val state by model.uiState.collectAsState()

    // Keyed on the whole state, this effect relaunches on every state change and calls onCompleted
    // only when the new state is Completed. Running it in an effect keeps navigation out of
    // composition, and a state that stays Completed doesn't relaunch it.
    LaunchedEffect(state) {
        if (state == PeriodActionUiState.Completed) {
            onCompleted()
        }
    }

    when (val current = state) {
        // Loading, Saving and SavingOutcome look the same: a centered spinner with no buttons, so
        // the user can't act while the model is busy.
        PeriodActionUiState.Loading, is PeriodActionUiState.Saving, is PeriodActionUiState.SavingOutcome -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
        }

        is PeriodActionUiState.Exercising -> {
            // Exercising expects a record. If the snapshot's resolution is neither Ready nor
            // NoDecision, recordOrNull returns null and requireNotNull throws
            // IllegalArgumentException during composition.
            val record = requireNotNull(current.snapshot.recordOrNull())
            // The action's key and execution spec come from the record, and completion goes to
            // model.complete(). Both remaining callbacks leave through onNavigateBack.
            FrozenEpisodeActionContent(
                record.instance.actionKey,
                record.instance.executionSpec,
                manager,
                { model.complete() },
                onNavigateBack,
                onNavigateBack
            )
        }

        // Draws nothing, because the LaunchedEffect above handles leaving the screen for this
        // state.
        PeriodActionUiState.Completed -> Unit
        // Completed but not yet synced reuses the unavailable layout with a fixed message; no
        // retry callback is passed, so only back is offered.
        PeriodActionUiState.CompletedPendingSync -> RecoveryActionUnavailable(
            "行动已完成，等待同步",
            onNavigateBack
        )

        is PeriodActionUiState.AwaitingOutcome -> {
            // currentOutcome picks the question: null asks for the first time, and any value, e.g.
            // an earlier HELPED, asks whether to change it.
            ProactiveOutcomeContent(
                outcome = current.prompt.currentOutcome,
                onOutcome = model::submitOutcome
            )
        }

        is PeriodActionUiState.OutcomeRecorded -> OutcomeRecordedContent(
            current.pendingSync,
            onCompleted
        )

        is PeriodActionUiState.FeltWorseRecorded -> FeltWorseContent(
            current.pendingSync,
            // Open SOS help when navigation is available, otherwise finish the screen.
            {
                if (manager != null) {
                    manager.navigateToSosHelp()
                } else {
                    onCompleted()
                }
            },
            onCompleted
        )

        is PeriodActionUiState.Unavailable -> RecoveryActionUnavailable(
            current.message,
            onNavigateBack
        )
    }

}

/**
 * The wording depends only on pendingSync. The support button runs whatever onGetSupport the
 * caller passes, which PeriodActionScreen routes to SOS help or to completion.
 */
@Composable
private fun FeltWorseContent(
    pendingSync: Boolean,
    onGetSupport: () -> Unit,
    onBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(
            if (pendingSync) {
                "已保存在本机。你可以现在获得更多支持。"
            } else {
                "已如实记录。你可以现在获得更多支持。"
            }
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.padding(top = 20.dp)
        ) {
            Button(onClick = onGetSupport) { Text("获得更多支持") }
            Button(onClick = onBack) { Text("返回") }
        }
    }
}

/**
 * Says whether the outcome was kept locally awaiting sync or recorded outright; the single back
 * button calls onDone, which the screen wires to onCompleted.
 */
@Composable
private fun OutcomeRecordedContent(
    pendingSync: Boolean,
    onDone: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(
            if (pendingSync) {
                "已保存在本机，联网后会自动同步"
            } else {
                "已记录这次感受"
            }
        )
        Button(
            onClick = onDone,
            modifier = Modifier.padding(top = 20.dp)
        ) { Text("返回") }
    }
}

/**
 * Each of the four buttons maps to one ProactiveActionOutcome (HELPED, NO_CHANGE, FELT_WORSE or
 * UNKNOWN) and passes it straight to onOutcome. Nothing here remembers which one was picked.
 */
@Composable
private fun ProactiveOutcomeContent(
    outcome: ProactiveActionOutcome?,
    onOutcome: (ProactiveActionOutcome) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(
            if (outcome == null) {
                "这次行动后，你感觉怎么样？"
            } else {
                "要修改这次行动的感受吗？"
            }
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.padding(top = 20.dp)
        ) {
            Button({ onOutcome(ProactiveActionOutcome.HELPED) }) { Text("确实有帮助") }
            Button({ onOutcome(ProactiveActionOutcome.NO_CHANGE) }) { Text("没有太大改变") }
            Button({ onOutcome(ProactiveActionOutcome.FELT_WORSE) }) { Text("感觉更差") }
            Button({ onOutcome(ProactiveActionOutcome.UNKNOWN) }) { Text("记不清") }
        }
    }
}

/**
 * Ready and NoDecision both carry a record and return it; every other resolution yields null,
 * which the Exercising branch above rejects.
 */
private fun NextDecisionPeriodSnapshot.recordOrNull(): NextDecisionRecord? {
    return when (val current = resolution) {
        is NextDecisionResolution.Ready -> current.record
        is NextDecisionResolution.NoDecision -> current.record
        else -> null
    }
}
