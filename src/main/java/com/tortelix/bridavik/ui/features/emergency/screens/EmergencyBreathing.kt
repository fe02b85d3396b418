package com.tortelix.bridavik.ui.features.emergency.screens

import com.tortelix.bridavik.ui.components.BreathPhase
import com.tortelix.bridavik.ui.components.BreathState

/**
 * The emergency breathing guide's cycle: a slow breath in that grows the circle, a hold, and a
 * longer breath out that shrinks it back to its starting size (4 + 4 + 6 seconds).
 */
fun getEmergencyBreathPhases(): List<BreathPhase> = listOf(
    BreathPhase(BreathState.Inhale, 4000L, scaleTarget = 1.0f),
    BreathPhase(BreathState.Hold, 4000L, scaleTarget = null),
    BreathPhase(BreathState.Exhale, 6000L, scaleTarget = 0.6f),
)

/** The word shown in and above the circle for the current phase. */
fun getEmergencyText(state: BreathState): String = when (state) {
    BreathState.Inhale -> "吸气"
    BreathState.Hold -> "屏住"
    BreathState.Exhale -> "呼气"
}
