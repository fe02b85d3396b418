/*
 * Covers EpisodeActionPolicy's recommend and decide steps and the validation in
 * BehaviorEpisodeActionWireCodec. A recommendation picks the next catalog action not already
 * marked still-urge. A decision records accept, switch or reject under a UUID-checked instance id.
 * The codec round-trips a consistent fact and rejects windows or resolutions that do not fit the
 * episode type. fact() builds an accepted decision on a fresh recommendation, with an episode
 * starting at 1000 ms that lasts the given window.
 */
package com.tortelix.bridavik.domain.behavior

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class EpisodeActionPolicyTest {
    /**
     * These UUID-shaped ids pass the format check that "not-a-uuid" fails.
     */
    private val instanceId = "11111111-1111-4111-8111-111111111111"
    private val episodeId = "22222222-2222-4222-8222-222222222222"
    private val attemptId = "33333333-3333-4333-8333-333333333333"

    @Test
    fun recommendationSkipsStillUrgeActionsInCatalogOrderAndWrapsWhenAllFailed() {
        // With no still-urge history the policy starts cold at the first catalog action.
        val first = EpisodeActionPolicy.recommend("sos")
        assertEquals(EpisodeActionCatalog.guidedBreathing.key, first.actionKey)
        assertEquals(EpisodeActionRecommendationReason.COLD_START_FIXED_ORDER, first.reason)

        // With guided breathing and selfDirectedOther both marked still-urge, attentionSlice is
        // the next action in catalog order.
        val next = EpisodeActionPolicy.recommend(
            "relapse_recovery",
            setOf(EpisodeActionCatalog.guidedBreathing.key, EpisodeActionCatalog.selfDirectedOther.key),
        )
        assertEquals(EpisodeActionCatalog.attentionSlice.key, next.actionKey)
        assertEquals(EpisodeActionRecommendationReason.NEXT_AFTER_STILL_URGE, next.reason)

        // Once every automatic action has failed, the order wraps back to the first one.
        val wrapped = EpisodeActionPolicy.recommend("sos", EpisodeActionCatalog.automatic.map { it.key }.toSet())
        assertEquals(EpisodeActionCatalog.guidedBreathing.key, wrapped.actionKey)
        // "diary" is not an episode type, so it is rejected.
        assertThrows(IllegalArgumentException::class.java) { EpisodeActionPolicy.recommend("diary") }
    }

    @Test
    fun decisionRecordsAcceptSwitchAndRejectAndRefusesInvalidChoices() {
        val recommendation = EpisodeActionPolicy.recommend("sos")
        val accepted = EpisodeActionPolicy.decide(recommendation, EpisodeActionChoice.Accept, instanceId, 5L)
        assertEquals("accepted", accepted.selectionResult)
        // Accepting keeps the recommended key as the action actually taken.
        assertEquals("guided_breathing", accepted.actualActionKey)

        val switched = EpisodeActionPolicy.decide(
            recommendation,
            EpisodeActionChoice.SwitchTo(EpisodeActionCatalog.soloMeditation.key),
            instanceId,
            5L,
        )
        assertEquals("switched", switched.selectionResult)
        assertEquals("solo_meditation", switched.actualActionKey)

        val rejected = EpisodeActionPolicy.decide(recommendation, EpisodeActionChoice.Reject, instanceId, 5L)
        assertEquals("rejected", rejected.selectionResult)
        // A rejection records no action.
        assertNull(rejected.actualActionKey)

        assertThrows(IllegalArgumentException::class.java) {
            // Switching to the action already recommended is refused.
            EpisodeActionPolicy.decide(recommendation, EpisodeActionChoice.SwitchTo(recommendation.actionKey), instanceId, 5L)
        }
        assertThrows(IllegalArgumentException::class.java) {
            EpisodeActionPolicy.decide(recommendation, EpisodeActionChoice.Accept, "not-a-uuid", 5L)
        }
        // A server exploration model version paired with the cold-start reason is inconsistent, so
        // decide refuses it.
        val mismatchedServer = recommendation.copy(
            modelVersion = EpisodeActionPolicy.SERVER_EXPLORATION_MODEL_VERSION,
            reason = EpisodeActionRecommendationReason.COLD_START_FIXED_ORDER,
        )
        assertThrows(IllegalArgumentException::class.java) {
            EpisodeActionPolicy.decide(mismatchedServer, EpisodeActionChoice.Accept, instanceId, 5L)
        }
    }

    /**
     * The episode id also fills the second id slot, and the window sets the end time as 1000 +
     * window.
     */
    private fun fact(type: String, window: Long, status: String, attempt: ActionAttempt?): BehaviorEpisodeActionFact {
        val decision = EpisodeActionPolicy.decide(EpisodeActionPolicy.recommend(type), EpisodeActionChoice.Accept, instanceId, 1_000L)
        return BehaviorEpisodeActionFact(
            contractVersion = 1,
            episode = BehaviorEpisode(type, episodeId, episodeId, status, 1_000L, 1_000L + window),
            decision = decision,
            actionAttempt = attempt,
            updatedAt = 2_000L,
        )
    }

    @Test
    fun episodeFactsNeedTheirTypesWindowAndAResolvingAttemptToRoundTrip() {
        val relieved = ActionAttempt(attemptId, "guided_breathing", "completed", "relieved", 1_500L, 2_000L)
        val resolved = fact("sos", 7_200_000L, "resolved", relieved)
        // A two-hour SOS episode resolved by a completed, relieved attempt survives encode then
        // decode unchanged.
        assertEquals(resolved, BehaviorEpisodeActionWireCodec.decode(BehaviorEpisodeActionWireCodec.encode(resolved)))

        // SOS windows last two hours and relapse windows a day.
        assertThrows(IllegalArgumentException::class.java) {
            // A full-day window is valid for relapse episodes but rejected for SOS.
            BehaviorEpisodeActionWireCodec.encode(fact("sos", 86_400_000L, "active", null))
        }
        // Resolving needs a completed, relieved attempt; a relieved attempt needs a resolved episode.
        assertThrows(IllegalArgumentException::class.java) {
            BehaviorEpisodeActionWireCodec.encode(fact("relapse_recovery", 86_400_000L, "resolved", relieved.copy(immediateResult = "still_urge")))
        }
        assertThrows(IllegalArgumentException::class.java) {
            BehaviorEpisodeActionWireCodec.encode(fact("relapse_recovery", 86_400_000L, "active", relieved))
        }
    }
}
