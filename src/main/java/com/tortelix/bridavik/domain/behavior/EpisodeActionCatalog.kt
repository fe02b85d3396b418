/*
 * Declares the fixed list of episode actions, each built by action() with a validated key and a
 * completion signal. find() looks up raw strings or keys against that list, and automatic keeps
 * the subset that may be recommended automatically.
 */
package com.tortelix.bridavik.domain.behavior

object EpisodeActionCatalog {
    val guidedBreathing = action(
        "guided_breathing",
        automaticRecommendation = true,
        signal = EpisodeActionCompletionSignal.EXERCISE_CALLBACK
    )

    val attentionSlice = action(
        "attention_slice",
        automaticRecommendation = true,
        signal = EpisodeActionCompletionSignal.GAME_CALLBACK
    )

    val soloMeditation = action(
        "solo_meditation",
        automaticRecommendation = true,
        signal = EpisodeActionCompletionSignal.AUDIO_CALLBACK
    )

    val communityHelp = action(
        "community_help",
        automaticRecommendation = true,
        signal = EpisodeActionCompletionSignal.DESTINATION_ENTERED
    )

    val selfDirectedOther = action(
        "self_directed_other",
        automaticRecommendation = false,
        signal = EpisodeActionCompletionSignal.USER_CONFIRMED
    )

    /**
     * Must stay below the five action vals: object properties initialize in textual order, so
     * placing it earlier would capture nulls.
     */
    val all: List<EpisodeActionDefinition> = listOf(
        guidedBreathing,
        attentionSlice,
        soloMeditation,
        communityHelp,
        selfDirectedOther
    )

    /**
     * Keeps four of the five entries and leaves out selfDirectedOther.
     */
    val automatic: List<EpisodeActionDefinition> = all.filter {
        it.automaticRecommendation
    }

    fun find(rawKey: String): EpisodeActionDefinition? {
        // A string such as "Guided_Breathing" makes the key constructor throw, and that becomes a
        // null result here.
        val key = runCatching {
            EpisodeActionKey(rawKey)
        }.getOrNull() ?: return null

        return find(key)
    }

    fun find(key: EpisodeActionKey): EpisodeActionDefinition? {
        // The five keys are distinct, so the first match is the only match.
        return all.firstOrNull { it.key == key }
    }

    private fun action(
        key: String,
        automaticRecommendation: Boolean,
        signal: EpisodeActionCompletionSignal
    ) = EpisodeActionDefinition(
        key = EpisodeActionKey(key),
        automaticRecommendation = automaticRecommendation,
        completionSemantics = EpisodeActionCompletionSemantics(signal)
    )
}
