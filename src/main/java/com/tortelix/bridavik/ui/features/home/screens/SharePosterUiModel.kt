package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.ui.components.BrainHealthStatus

/**
 * Rank and surpassed percent arrive as ready-made text, so formatting happens before this model is
 * built.
 */
internal data class SharePosterUiModel(
    val userNickname: String,
    val leaderboardRankText: String,
    val selfDisciplineDays: Int,
    val isCurrentAbstinenceReadable: Boolean,
    val currentHealthValue: Int,
    val rankName: String,
    val brainStatus: BrainHealthStatus,
    val impulseFluctuationIndex: Int,
    val surpassedPercentText: String,
)

/** The current abstinence streak as the poster shows it: its [days], and whether it could be read at all. */
data class CurrentAbstinencePosterValue(
    val days: Int,
    val isReadable: Boolean,
)
