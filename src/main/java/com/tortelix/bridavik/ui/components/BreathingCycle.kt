/*
 * Steps through the breath phases in order and starts again after the last one, calling the
 * callback as each phase begins. It then waits for that phase's duration before moving on, until
 * the coroutine is cancelled.
 */
package com.tortelix.bridavik.ui.components

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun runBreathingCycle(
    phases: List<BreathPhase>,
    onPhaseStart: suspend (BreathPhase) -> Unit,
) {
    if (phases.isEmpty()) {
        throw IllegalArgumentException("呼吸相位列表不能为空")
    }

    var phaseIndex = 0

    while (currentCoroutineContext().isActive) {
        // The modulo wraps the counter; with 3 phases, index 4 selects phases[1].
        val currentPhase = phases[phaseIndex % phases.size]
        onPhaseStart(currentPhase)
        delay(currentPhase.durationMs)
        phaseIndex++
    }
}
