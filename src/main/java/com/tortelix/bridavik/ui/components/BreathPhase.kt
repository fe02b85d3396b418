/*
 * Describes one breathing phase: its state, its duration in milliseconds and an optional scale
 * target.
 */
package com.tortelix.bridavik.ui.components

data class BreathPhase(
    val state: BreathState,
    val durationMs: Long,
    val scaleTarget: Float?
)
