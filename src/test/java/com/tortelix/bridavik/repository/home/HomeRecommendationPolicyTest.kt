/*
 * Pure tests of HomeRecommendationPolicy.select over hand-built episodes at a fixed now of 10_000.
 * Each call returns a primary recommendation, the other pending episodes and a history. The
 * episode builder defaults to an active relapse-recovery episode with no attempt that expires at
 * 11_000, so each test changes only the fields a rule looks at.
 */
package com.tortelix.bridavik.repository.home

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Recommendation choice on the home screen, as HomeRecommendationViewModel asks for it: which
 * episode is the primary one, what is still pending, and what the history shows.
 */
class HomeRecommendationPolicyTest {
    private val now = 10_000L

    private fun episode(
        id: String,
        occurredAt: Long,
        type: HomeEpisodeType = HomeEpisodeType.RELAPSE_RECOVERY,
        status: String = "active",
        attemptStatus: String? = null,
        immediateResult: String = "unknown",
        expiresAt: Long = now + 1_000L,
        actionStartedAt: Long? = null,
    ) = HomeRecommendationEpisode(
        episodeId = id, navigationId = id, type = type, occurredAt = occurredAt, expiresAt = expiresAt,
        status = status, recommendedActionKey = "walk", actualActionKey = null, reasonCode = "r",
        selectionResult = "chosen", attemptStatus = attemptStatus, immediateResult = immediateResult,
        actionStartedAt = actionStartedAt,
    )

    @Test
    fun startedActionsLeadThenSosThenNewestAndThePrimaryLeavesTheHistory() {
        val relapseNew = episode("relapse-new", occurredAt = 9_000L)
        val sosOld = episode("sos-old", occurredAt = 5_000L, type = HomeEpisodeType.SOS)
        val started = episode("started", occurredAt = 1_000L, attemptStatus = "started", actionStartedAt = 2_000L)
        // Although it is the newest, this episode's source_deleted status keeps it out of both the
        // pending list and the history.
        val deleted = episode("deleted", occurredAt = 9_500L, status = "source_deleted")

        val selection = HomeRecommendationPolicy.select(
            listOf(relapseNew, sosOld, started, deleted), now, isOrdinary = true,
        )

        // The started episode becomes primary even though it occurred earliest, at 1_000, and it
        // is shown as in progress.
        val primary = selection.primary as HomePrimaryRecommendation.Episode
        assertEquals("started", primary.value.episodeId)
        assertEquals(HomeEpisodeDisplayState.IN_PROGRESS, primary.value.displayState)
        // The SOS episode at 5_000 comes before the newer relapse at 9_000 among the remaining
        // pending episodes.
        assertEquals(listOf("sos-old", "relapse-new"), selection.otherPending.map { it.episodeId })
        // History runs newest first and leaves out the primary.
        assertEquals(listOf("relapse-new", "sos-old"), selection.history.map { it.episodeId })
    }

    @Test
    fun finishedOrExpiredEpisodesAreNotPendingAndTheVerdictFallsThroughInOrder() {
        // A completed attempt that left the user relieved counts as finished, not pending.
        val relieved = episode("relieved", occurredAt = 8_000L, attemptStatus = "completed", immediateResult = "relieved")
        // The window's end is inclusive: expiring at now is still pending, one before is not.
        val expired = episode("expired", occurredAt = 1_000L, expiresAt = now - 1)
        val lastMoment = episode("last-moment", occurredAt = 2_000L, expiresAt = now)

        val withLastMoment = HomeRecommendationPolicy.select(listOf(relieved, expired, lastMoment), now, isOrdinary = true)
        // Only last-moment is still pending, so it becomes primary.
        assertEquals("last-moment", (withLastMoment.primary as HomePrimaryRecommendation.Episode).value.episodeId)
        // History runs newest first: relieved at 8_000, then expired at 1_000.
        assertEquals(
            listOf(HomeEpisodeDisplayState.FINISHED, HomeEpisodeDisplayState.EXPIRED),
            withLastMoment.history.map { it.displayState },
        )

        val nonePending = listOf(relieved, expired)
        // With nothing pending, the verdict falls through in order. An unknown authority comes
        // first, then Ordinary when isOrdinary is true, and otherwise Fallback.
        assertEquals(
            HomePrimaryRecommendation.AuthorityUnknown,
            HomeRecommendationPolicy.select(nonePending, now, isOrdinary = true, authorityUnknown = true).primary,
        )
        assertEquals(HomePrimaryRecommendation.Ordinary, HomeRecommendationPolicy.select(nonePending, now, isOrdinary = true).primary)
        assertEquals(HomePrimaryRecommendation.Fallback, HomeRecommendationPolicy.select(nonePending, now, isOrdinary = false).primary)
    }
}
