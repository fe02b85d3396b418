/*
 * Shows the home screen's recommendation dialogs: a chooser for switching the current period's
 * action, and the episode history dialogs. The chooser reads its current action key from the
 * snapshot's decision resolution. It shows rejected keys, its label and its enabled flag according
 * to the switch state, and it returns each choice together with the snapshot. The history list and
 * the episode detail follow the caller's visibility flag and selection.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import androidx.compose.runtime.Composable
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDetailDialog
import com.tortelix.bridavik.ui.features.home.sections.HomeRecommendationHistoryDialog
import com.tortelix.bridavik.ui.features.home.sections.PeriodActionChooserDialog
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState

@Composable
fun HomePeriodActionChooser(
    snapshot: NextDecisionPeriodSnapshot?,
    switchState: PeriodActionSwitchUiState,
    onChoose: (NextDecisionPeriodSnapshot?, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Because `let` runs even when the snapshot is null, the resolution can be null and fall to
    // the else branch. In that case, for any resolution other than Ready or NoDecision, or for a
    // NoDecision without a record, the key is null and nothing is shown.
    val actionKey = snapshot?.resolution.let { resolution ->
        when (resolution) {
            is NextDecisionResolution.Ready -> resolution.record.instance.actionKey
            is NextDecisionResolution.NoDecision -> resolution.record?.instance?.actionKey
            else -> null
        }
    } ?: return
    PeriodActionChooserDialog(
        currentActionKey = actionKey,
        rejectedActionKeys = if (switchState is PeriodActionSwitchUiState.Rejected) {
            switchState.rejectedActionKeys
        } else {
            emptySet()
        },
        label = if (switchState is PeriodActionSwitchUiState.Rejected) switchState.message else null,
        enabled = switchState is PeriodActionSwitchUiState.Submitting,
        onChoose = { chosenActionKey -> onChoose(snapshot, chosenActionKey) },
        onDismiss = onDismiss
    )
}

@Composable
fun HomeRecommendationHistoryDialogs(
    episodes: List<HomeRecommendationEpisode>,
    historyVisible: Boolean,
    selectedEpisode: HomeRecommendationEpisode?,
    episodeReturnState: EpisodeReturnUiState,
    onDismissHistory: () -> Unit,
    onOpenEpisode: (HomeRecommendationEpisode) -> Unit,
    onEpisodeReturnAnswer: (EpisodeReturnStatus, Long?) -> Unit,
    onDismissDetail: () -> Unit
) {
    // The two dialogs are independent, so both can be open at once. The detail appears whenever an
    // episode is selected, whatever historyVisible is.
    if (historyVisible) {
        HomeRecommendationHistoryDialog(episodes, onDismissHistory, onOpenEpisode)
    }
    selectedEpisode?.let { episode ->
        HomeRecommendationHistoryDetailDialog(
            episode = episode,
            episodeReturnState = episodeReturnState,
            onEpisodeReturnAnswer = onEpisodeReturnAnswer,
            onDismiss = onDismissDetail
        )
    }
}
