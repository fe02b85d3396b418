/*
 * Picks which recommendation leads the home screen and gives every episode a display state. select
 * keeps the episodes still pending at the given time and sorts them so that started actions come
 * first, then SOS, then the newest. The first of them becomes the primary; if there is none, the
 * primary falls back in turn to the proactive candidate, the period snapshot, authority-unknown,
 * ordinary and finally fallback. The other episodes, minus deleted ones and the primary, become
 * history, labelled by historyDisplayState. Episodes that have a decision record are labelled from
 * the record's phase rather than from their attempt fields.
 */
package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveHomeCandidate

object HomeRecommendationPolicy {
    /**
     * The checks run in order. A started action keeps an active or expired episode pending even
     * outside its window. A corrected completed outcome or an elapsed window drops it. With a
     * decision record, the phase alone decides, and phases not listed below are never pending.
     */
    private fun isPending(
        episode: HomeRecommendationEpisode,
        now: Long
    ): Boolean {
        if (episode.status !in listOf("active", "expired")) return false
        if (episode.hasStartedAction) return true
        if (episode.outcomeCorrected && episode.attemptStatus == "completed") return false
        if (!isWithinCurrentWindow(episode, now)) return false
        episode.decisionRecord?.let { record ->
            return when (record.state.phase) {
                NextDecisionPhase.READY -> {
                    // Commands are read only from a Ready resolution, so any other resolution type
                    // gives an empty list and false.
                    val commands = (episode.nextDecision as? NextDecisionResolution.Ready)
                        ?.allowedCommands
                        .orEmpty()
                    commands.any { it in listOf(
                        NextDecisionCommandKind.START,
                        NextDecisionCommandKind.DISMISS,
                        NextDecisionCommandKind.SWITCH
                    ) }
                }

                NextDecisionPhase.COMPLETED, NextDecisionPhase.INTERRUPTED -> episode
                    .nextDecision
                    ?.allowedCommands
                    .orEmpty()
                    .any { it in listOf(
                        NextDecisionCommandKind.CONTINUE,
                        NextDecisionCommandKind.CHOOSE,
                        NextDecisionCommandKind.RESTART
                    ) }

                else -> false
            }
        }
        // Without a record, only active episodes count, and a completed attempt stays pending
        // unless its immediate result is "relieved".
        return episode.status == "active" &&
            (
                episode.attemptStatus != "completed" ||
                    episode.immediateResult != "relieved"
                )
    }

    /**
     * Each bound comes from the generation snapshot when present and otherwise falls back to the
     * episode's own time, separately for start and end. Both ends are inclusive, so now equal to
     * the end still counts. A start after the end gives an empty range and false.
     */
    private fun isWithinCurrentWindow(
        episode: HomeRecommendationEpisode,
        now: Long
    ): Boolean {
        val snapshot = episode.nextDecision?.generationSource
        val start = snapshot?.windowStartedAt ?: episode.occurredAt
        val end = snapshot?.windowExpiresAt ?: episode.expiresAt
        return now in start..end
    }

    /**
     * Without a record, fields are checked in order of progress. Anything past these cases, such
     * as a completed "relieved" attempt or an unrecognised status, ends at CONTINUE_RECOVERY.
     */
    fun displayState(episode: HomeRecommendationEpisode): HomeEpisodeDisplayState {
        episode.decisionRecord?.let { record ->
            return unifiedDisplayState(episode, record)
        }
        return when {
            episode.selectionResult == null -> HomeEpisodeDisplayState.CHOOSE_ACTION
            episode.attemptStatus == null -> HomeEpisodeDisplayState.READY_TO_START
            episode.attemptStatus == "started" ->
                HomeEpisodeDisplayState.IN_PROGRESS
            episode.attemptStatus == "completed" &&
                episode.immediateResult == "unknown" ->
                HomeEpisodeDisplayState.AWAITING_RESULT
            else -> HomeEpisodeDisplayState.CONTINUE_RECOVERY
        }
    }

    private fun unifiedDisplayState(
        episode: HomeRecommendationEpisode,
        record: NextDecisionRecord
    ): HomeEpisodeDisplayState {
        // These flags override the phase, and completion is checked before sync.
        if (episode.completionPending) {
            return HomeEpisodeDisplayState.COMPLETION_PENDING
        }
        if (episode.syncAttention) {
            return HomeEpisodeDisplayState.SYNC_ATTENTION
        }
        return when (record.state.phase) {
            NextDecisionPhase.READY -> HomeEpisodeDisplayState.CHOOSE_ACTION
            NextDecisionPhase.SWITCHED,
            NextDecisionPhase.CONTINUED,
            NextDecisionPhase.RESTARTED -> HomeEpisodeDisplayState.FINISHED
            NextDecisionPhase.STARTED -> HomeEpisodeDisplayState.IN_PROGRESS
            NextDecisionPhase.COMPLETED -> HomeEpisodeDisplayState.COMPLETED
            NextDecisionPhase.INTERRUPTED -> HomeEpisodeDisplayState.RECOVERY_REQUIRED
            NextDecisionPhase.DISMISSED -> HomeEpisodeDisplayState.CLOSED
        }
    }

    fun select(
        episodes: List<HomeRecommendationEpisode>,
        now: Long,
        isOrdinary: Boolean,
        proactiveCandidate: ProactiveHomeCandidate? = null,
        nextDecision: NextDecisionPeriodSnapshot? = null,
        authorityUnknown: Boolean = false
    ): HomeRecommendationSelection {
        // Example: a started episode outranks an unstarted SOS. Unstarted episodes all share a key
        // of 0 in the second comparator, so among them SOS leads regardless of time. Ties then go
        // to the later occurredAt and the lower episodeId, which keeps the order deterministic.
        val pending = episodes.filter { isPending(it, now) }.sortedWith(
            compareByDescending<HomeRecommendationEpisode> { it.hasStartedAction }
                .thenByDescending { if (it.hasStartedAction) it.actionStartedAt ?: it.occurredAt else 0L }
                .thenBy { if (it.type == HomeEpisodeType.SOS) 0 else 1 }
                .thenByDescending { it.occurredAt }
                .thenBy { it.episodeId }
        ).map { it.copy(displayState = displayState(it)) }
        // The first matching branch wins. otherPending is pending minus its head, so when nothing
        // is pending it is empty.
        val primary = when {
            pending.isNotEmpty() -> HomePrimaryRecommendation.Episode(pending.first())
            proactiveCandidate != null -> HomePrimaryRecommendation.ProactiveProtection(proactiveCandidate)
            nextDecision != null -> HomePrimaryRecommendation.Period(nextDecision)
            authorityUnknown -> HomePrimaryRecommendation.AuthorityUnknown
            isOrdinary -> HomePrimaryRecommendation.Ordinary
            else -> HomePrimaryRecommendation.Fallback
        }
        val primaryId = (primary as? HomePrimaryRecommendation.Episode)?.value?.episodeId
        // Pending episodes other than the primary also land here, so one episode can appear in
        // both otherPending and history, with different display states.
        val history = episodes.asSequence()
            .filterNot { it.status == "source_deleted" }
            .filterNot { it.episodeId == primaryId }
            .sortedWith(
                compareByDescending<HomeRecommendationEpisode> { it.occurredAt }
                    .thenBy { it.episodeId }
            )
            .map { it.copy(displayState = historyDisplayState(it, now)) }
            .toList()
        return HomeRecommendationSelection(
            primary = primary,
            otherPending = pending.drop(1),
            history = history
        )
    }

    /**
     * Order matters: closed beats finished and finished beats expired. Because && binds tighter
     * than ||, "resolved" alone is enough for FINISHED. An episode with a started action is never
     * shown as expired and falls through to displayState.
     */
    private fun historyDisplayState(
        episode: HomeRecommendationEpisode,
        now: Long
    ): HomeEpisodeDisplayState {
        return when {
            episode.status == "closed" ->
                HomeEpisodeDisplayState.CLOSED
            episode.status == "resolved" ||
                episode.attemptStatus == "completed" &&
                    episode.immediateResult == "relieved" ->
                HomeEpisodeDisplayState.FINISHED
            !isWithinCurrentWindow(episode, now) && !episode.hasStartedAction ->
                HomeEpisodeDisplayState.EXPIRED
            else -> displayState(episode)
        }
    }
}
