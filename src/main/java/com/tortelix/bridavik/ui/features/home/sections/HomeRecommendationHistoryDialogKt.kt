package com.tortelix.bridavik.ui.features.home.sections

import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnStatus
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.repository.home.HomeEpisodeDisplayState
import com.tortelix.bridavik.repository.home.HomeEpisodeType
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.ui.components.EpisodeReturnPrompt
import com.tortelix.bridavik.ui.navigation.EpisodeActionDestinationCatalog
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnUiState
import java.text.DateFormat
import java.util.Date

/**
 * Test tag on the history LazyColumn, so UI tests can find the scrollable list by this string.
 */
const val HOME_RECOMMENDATION_HISTORY_LIST_TAG = "home_recommendation_history_list"

/**
 * One tappable list row. The left column takes the remaining width through weight(1f) and stacks
 * the title, the action summary and the state and time line. The right text shows the label from
 * homeHistoryActionLabel. Because clickable comes before padding, the padded area also takes
 * clicks.
 */
@Composable
private fun HistoryEpisodeRow(episode: HomeRecommendationEpisode, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // Only HomeEpisodeType.SOS gets the first title; every other type falls to the second.
            Text(
                text = if (episode.type == HomeEpisodeType.SOS) "紧急恢复" else "破戒恢复",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Medium,
            )
            // The summary is capped at one line with an ellipsis, so a long action label cannot
            // grow the row's height.
            Text(
                text = homeHistoryActionSummary(
                    episode.actualActionKey,
                    episode.recommendedActionKey,
                    episode.selectionResult,
                ),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Date reads occurredAt as epoch milliseconds, and getDateTimeInstance formats it in
            // the default locale and time zone.
            Text(
                text = "${homeEpisodeStateLabel(episode.displayState)} · ${
                    DateFormat.getDateTimeInstance().format(Date(episode.occurredAt))
                }",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        Text(
            text = homeHistoryActionLabel(episode.displayState),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}


/**
 * Detail view for one episode. It repeats the state, summary and time shown in the row, adds the
 * episode ID, and puts EpisodeReturnPrompt below a divider. The dialog holds no state of its own:
 * the prompt's answers go straight to onEpisodeReturnAnswer, so the caller must supply
 * episodeReturnState and update it.
 */
@Composable
fun HomeRecommendationHistoryDetailDialog(
    episode: HomeRecommendationEpisode,
    episodeReturnState: EpisodeReturnUiState,
    onEpisodeReturnAnswer: (EpisodeReturnStatus, Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Both the close button and a dismiss request from outside the dialog call onDismiss; no
    // dismissButton is set.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "关闭")
            }
        },
        title = {
            Text(text = if (episode.type == HomeEpisodeType.SOS) "紧急恢复记录" else "破戒恢复记录")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = homeEpisodeStateLabel(episode.displayState),
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = homeHistoryActionSummary(
                        episode.actualActionKey,
                        episode.recommendedActionKey,
                        episode.selectionResult,
                    ),
                )
                Text(text = "发生时间：${DateFormat.getDateTimeInstance().format(Date(episode.occurredAt))}")
                Text(
                    text = "记录 ID：${episode.episodeId}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                HorizontalDivider()
                EpisodeReturnPrompt(
                    state = episodeReturnState,
                    onAnswer = onEpisodeReturnAnswer,
                )
            }
        },
    )
}


/**
 * List dialog over the given episodes. Tapping a row passes that episode to onOpenEpisode. This
 * dialog neither closes itself nor opens the detail dialog, so the caller handles both.
 */
@Composable
fun HomeRecommendationHistoryDialog(
    episodes: List<HomeRecommendationEpisode>,
    onDismiss: () -> Unit,
    onOpenEpisode: (HomeRecommendationEpisode) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "关闭")
            }
        },
        title = {
            Text(text = "救援记录")
        },
        text = {
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = 420.dp)
                    .testTag(HOME_RECOMMENDATION_HISTORY_LIST_TAG),
            ) {
                // episodeId is the lazy key, so IDs must be unique within the list, because
                // LazyColumn throws on a duplicate key. An empty list leaves the dialog body
                // empty.
                items(episodes, key = HomeRecommendationEpisode::episodeId) { episode ->
                    HistoryEpisodeRow(episode) { onOpenEpisode(episode) }
                    // A divider follows every row, including the last.
                    HorizontalDivider()
                }
            }
        },
    )
}


/**
 * EXPIRED, FINISHED and CLOSED map to "查看". Every other state maps to "打开", and so would any state
 * added to the enum later. isHomeHistoryActionable depends on this exact string.
 */
fun homeHistoryActionLabel(state: HomeEpisodeDisplayState): String =
    when (state) {
        HomeEpisodeDisplayState.EXPIRED,
        HomeEpisodeDisplayState.FINISHED,
        HomeEpisodeDisplayState.CLOSED,
        -> "查看"
        else -> "打开"
    }


/**
 * The branches are checked in order. A recorded actual action wins even when selectionResult is
 * "rejected". Without one, "rejected" shows the recommendation as not executed. Any other
 * selectionResult, null included, shows it as pending. For example, actualActionKey null with
 * selectionResult "accepted" gives the pending text with the recommended label.
 */
fun homeHistoryActionSummary(
    actualActionKey: String?,
    recommendedActionKey: String,
    selectionResult: String?,
): String =
    when {
        actualActionKey != null ->
            "实际行动：${EpisodeActionDestinationCatalog.label(actualActionKey)}"
        selectionResult == "rejected" ->
            "未执行 · 曾推荐：${EpisodeActionDestinationCatalog.label(recommendedActionKey)}"
        else ->
            "待选择 · 推荐：${EpisodeActionDestinationCatalog.label(recommendedActionKey)}"
    }


/**
 * Actionability comes from comparing the label string. If the "打开" text in homeHistoryActionLabel
 * changes and this line does not, every state reads as not actionable.
 */
fun isHomeHistoryActionable(state: HomeEpisodeDisplayState): Boolean =
    homeHistoryActionLabel(state) == "打开"
