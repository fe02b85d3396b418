/*
 * Effects that each carry an id, either finishing or opening an action by its key.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

sealed interface RelapseRecoveryEffect {
    val id: String
    data class Finish(override val id: String) : RelapseRecoveryEffect
    data class OpenAction(
        override val id: String,
        val actionKey: String,
        val launch: RelapseRecoveryActionLaunch? = null
    ) : RelapseRecoveryEffect
}
