/*
 * Reports the result of preparing an outcome prompt: only Ready carries a prompt, while Expired
 * and Unavailable carry nothing.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveOutcomePrepareResult {
    data class Ready(val prompt: ProactiveOutcomePrompt) : ProactiveOutcomePrepareResult

    data object Expired : ProactiveOutcomePrepareResult

    data object Unavailable : ProactiveOutcomePrepareResult
}
