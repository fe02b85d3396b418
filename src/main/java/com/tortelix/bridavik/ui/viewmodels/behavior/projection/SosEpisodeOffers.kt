/*
 * Groups one optional SosIntentToken for each episode action, from recommendation choices through
 * context refresh to closing; every field defaults to null, so SosEpisodeOffers() holds no tokens.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

/**
 * As a data class, equality and copy cover all fourteen tokens field by field.
 */
data class SosEpisodeOffers(
    val acceptRecommendation: SosIntentToken? = null,
    val rejectRecommendation: SosIntentToken? = null,
    val switchRecommendation: SosIntentToken? = null,
    val completeAction: SosIntentToken? = null,
    val interruptAction: SosIntentToken? = null,
    val restartAction: SosIntentToken? = null,
    val continueEpisode: SosIntentToken? = null,
    val chooseCompletedAction: SosIntentToken? = null,
    val recordResult: SosIntentToken? = null,
    val closeEpisode: SosIntentToken? = null,
    val updateContext: SosIntentToken? = null,
    val refreshContext: SosIntentToken? = null,
    val retryContext: SosIntentToken? = null,
    val denyPersonalBasis: SosIntentToken? = null
)
