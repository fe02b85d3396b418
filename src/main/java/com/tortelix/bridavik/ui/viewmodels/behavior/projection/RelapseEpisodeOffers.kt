/*
 * Groups one nullable intent token per episode action, all thirteen of type RelapseIntentToken.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

/**
 * Every slot defaults to null, so a no-argument instance holds no tokens and callers set only the
 * ones that apply; as a data class, copy can change single slots and equality compares all
 * thirteen.
 */
data class RelapseEpisodeOffers(
    val acceptRecommendation: RelapseIntentToken? = null,
    val rejectRecommendation: RelapseIntentToken? = null,
    val switchRecommendation: RelapseIntentToken? = null,
    val completeAction: RelapseIntentToken? = null,
    val interruptAction: RelapseIntentToken? = null,
    val restartAction: RelapseIntentToken? = null,
    val continueEpisode: RelapseIntentToken? = null,
    val chooseCompletedAction: RelapseIntentToken? = null,
    val recordResult: RelapseIntentToken? = null,
    val updateContext: RelapseIntentToken? = null,
    val refreshContext: RelapseIntentToken? = null,
    val retryContext: RelapseIntentToken? = null,
    val denyPersonalBasis: RelapseIntentToken? = null
)
