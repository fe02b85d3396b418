/*
 * Hosts one relapse recovery action driven by RelapseRecoveryActionViewModel: a loading spinner,
 * an unavailable message, the exercise chosen by action key, and a feedback step. The exercise
 * branch picks a breathing exercise, a game, a community help screen or a self-directed prompt,
 * and each reports back through actionCompleted or abandonAndReturn. Navigation comes as one-shot
 * effects in the view model's state, which are dispatched in a LaunchedEffect and then
 * acknowledged. RecoveryActionUnavailable is also used by the period action screen, and the
 * RowScope helpers give the buttons their fixed labels.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.domain.behavior.EpisodeActionCatalog
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingExerciseContent
import com.tortelix.bridavik.ui.features.games.catalog.GameCatalog
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreen
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroupScreen
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionStage
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each helper emits one fixed Text, used as the content of a Button further down this file.
 */
@Composable
fun RowScope.finishedButtonContent() {
    Text("我做完了")
}

@Composable
fun RowScope.exitForNowButtonContent() {
    Text("先退出")
}

@Composable
fun RowScope.backButtonContent() {
    Text("返回")
}

@Composable
fun RowScope.retryButtonContent() {
    Text("重试")
}

@Composable
fun RowScope.stillUrgeButtonContent() {
    Text("仍有冲动")
}

@Composable
fun RowScope.endRecoveryButtonContent() {
    Text("结束本次恢复")
}

@Composable
fun RowScope.relievedButtonContent() {
    Text("已缓解")
}


/**
 * Shown when a recovery action can't run: the reason, a way back and, when given, a retry.
 */
@Composable
fun RecoveryActionUnavailable(
    message: String,
    onBack: () -> Unit,
    onRetry: (() -> Unit)? = null,
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(message, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        // Retry appears only when a callback is given; every call in these files passes none, so
        // they show just the message and back.
        if (onRetry != null) Button(onClick = onRetry) { retryButtonContent() }
        OutlinedButton(onClick = onBack) { backButtonContent() }
    }
}

/**
 * The user's own way of riding out the urge: nothing to play, only a prompt and the two outcomes.
 */
@Composable
fun SelfDirectedRecoveryContent(
    onCompleted: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text("用你自己的方法照顾自己", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text("离开当下的环境，做一件你知道对自己有帮助的事。做完后回来告诉我们。", textAlign = TextAlign.Center)
        // Both buttons only hand back to the caller; the relapse screen wires them to
        // actionCompleted and abandonAndReturn, so the view model decides what follows.
        Button(onClick = onCompleted) { finishedButtonContent() }
        OutlinedButton(onClick = onCancel) { exitForNowButtonContent() }
    }
}

/**
 * Runs one recovery action of a relapse episode (the route carries its key and ids): the exercise,
 * then how the user feels afterwards. Leaving the exercise returns to the recovery next step;
 * closing the recovery ends the flow.
 */
@Composable
fun RelapseRecoveryActionScreen(
    manager: ActivityNavigationManager,
    onBack: () -> Unit,
    onReturnToRecovery: (String) -> Unit,
    onFinish: () -> Unit,
    viewModel: RelapseRecoveryActionViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on the effect alone, so each new effect relaunches this block, dispatches that effect,
    // then calls consumeEffect to tell the view model it was handled. A null effect returns early,
    // so nothing is consumed.
    LaunchedEffect(state.effect) {
        when (val effect = state.effect) {
            is RelapseRecoveryActionEffect.ContinueRecovery -> onReturnToRecovery(effect.submissionId)
            RelapseRecoveryActionEffect.Finish -> onFinish()
            null -> return@LaunchedEffect
        }
        viewModel.consumeEffect()
    }
    when (state.stage) {
        RelapseRecoveryActionStage.LOADING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // errorMessage may be null, in which case a fixed fallback message is shown; only back is
        // offered, with no retry.
        RelapseRecoveryActionStage.UNAVAILABLE -> RecoveryActionUnavailable(state.errorMessage ?: "这次恢复行动暂时不可用", onBack)
        // actionKey is compared with each catalog entry's key.value string, and any key that
        // matches none falls through to the self-directed prompt.
        RelapseRecoveryActionStage.EXERCISING -> when (state.actionKey) {
            EpisodeActionCatalog.guidedBreathing.key.value -> DeepBreathingExerciseContent(
                onCompleted = viewModel::actionCompleted,
                onCancel = viewModel::abandonAndReturn,
            )
            // The game id comes from GameCatalog, not the episode catalog. The two callbacks are
            // positional, with abandonAndReturn before actionCompleted, the reverse of the
            // breathing exercise's named order.
            EpisodeActionCatalog.attentionSlice.key.value -> GamePlayerScreen(
                GameCatalog.attentionSlice.id,
                viewModel::abandonAndReturn,
                viewModel::actionCompleted,
            )
            // Community help receives only abandonAndReturn, so from this screen that action can
            // only go back to recovery and never reports completion.
            EpisodeActionCatalog.communityHelp.key.value -> OfficialQqGroupScreen(viewModel::abandonAndReturn)
            // Meditation and the user's own way: the user does it, then reports back here.
            else -> SelfDirectedRecoveryContent(viewModel::actionCompleted, viewModel::abandonAndReturn)
        }
        // All three choices are disabled while isSubmitting is true, so a second tap can't send
        // another result until the view model clears the flag. errorMessage, when set, shows in
        // the error colour above them.
        RelapseRecoveryActionStage.FEEDBACK -> Column(
            Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            Text("现在感觉怎么样？", style = MaterialTheme.typography.headlineSmall)
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
            Button(onClick = viewModel::markRelieved, enabled = !state.isSubmitting) { relievedButtonContent() }
            OutlinedButton(onClick = viewModel::markStillUrge, enabled = !state.isSubmitting) { stillUrgeButtonContent() }
            OutlinedButton(onClick = viewModel::closeRecovery, enabled = !state.isSubmitting) { endRecoveryButtonContent() }
        }
    }
}
