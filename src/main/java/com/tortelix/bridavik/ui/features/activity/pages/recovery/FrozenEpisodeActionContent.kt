/*
 * Routes a recovery action to the screen that runs it and passes the completion and cancel
 * callbacks through. A pair of action type and execution that fails the support check shows an
 * unavailable message instead. Meditation first loads a frozen audio file through AudioViewModel
 * and shows a spinner until that load finishes. It then either plays the file or shows an
 * unavailable screen with a retry. An action type that passes the check but matches no branch
 * renders nothing.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingExerciseContent
import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreen
import com.tortelix.bridavik.ui.features.home.screens.OfficialQqGroupScreen
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

@Composable
fun FrozenEpisodeActionContent(
    actionType: String?,
    execution: NextDecisionExecutionSpec,
    navManager: ActivityNavigationManager?,
    onCompleted: () -> Unit,
    onCancel: () -> Unit,
    onUnavailable: () -> Unit,
) = when {
    // This check comes first, so every later branch only runs for an execution accepted for its
    // action type; a null actionType is passed in as an empty string.
    !NextDecisionContract.supportsExecution(actionType.orEmpty(), execution) -> RecoveryActionUnavailable(
        "不支持这次行动的执行资源",
        onUnavailable
    )
    // requireNotNull throws IllegalArgumentException when durationSeconds is null, so this branch
    // needs the execution to carry a duration.
    actionType == "guided_breathing" -> DeepBreathingExerciseContent(
        onCompleted = onCompleted,
        onCancel = onCancel,
        durationSeconds = requireNotNull(execution.durationSeconds).toInt()
    )
    actionType == "solo_meditation" -> FrozenMeditationContent(
        execution,
        navManager,
        onCompleted,
        onCancel
    )
    actionType == "attention_slice" -> GamePlayerScreen(
        execution.resourceId,
        onCancel,
        onCompleted
    )
    actionType == "community_help" -> OfficialQqGroupScreen(
        onCancel,
        onCompleted
    )
    actionType == "self_directed_other" -> SelfDirectedRecoveryContent(
        onCompleted,
        onCancel
    )
    else -> Unit
}

@Composable
private fun FrozenMeditationContent(
    execution: NextDecisionExecutionSpec,
    navManager: ActivityNavigationManager?,
    onActionCompleted: () -> Unit,
    onActionCancelled: () -> Unit,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    // Incrementing this key restarts the audio load (used by the retry action).
    var retryGeneration by remember(execution) { mutableIntStateOf(0) }
    // Keyed on execution and retryGeneration, so a new execution or a retry cancels the running
    // load and starts again.
    val state by produceState<FrozenAudioLoad>(FrozenAudioLoad(), execution, retryGeneration) {
        // Resetting to the not-loaded state first brings the spinner back during a retry, instead
        // of leaving the old failure on screen.
        value = FrozenAudioLoad()
        // The loaded flag separates a load still in progress from one that finished with no file.
        value = FrozenAudioLoad(loaded = true, file = audioViewModel.frozenAudioFile(execution))
    }
    if (!state.loaded) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        val file = state.file
        // A null file is reported as unavailable and no other audio is substituted; the retry
        // callback bumps retryGeneration to restart the load.
        if (file == null) {
            RecoveryActionUnavailable(
                "这次冥想的冻结音频不可用，未替换为其他内容。",
                onActionCancelled
            ) { retryGeneration += 1 }
        } else {
            SoloMeditationPlayerScreen(
                navManager = navManager,
                audioViewModel = audioViewModel,
                onCompleted = onActionCompleted,
                onCancel = onActionCancelled,
                frozenAudio = FrozenMeditationAudio(file, execution)
            )
        }
    }
}
