package com.tortelix.bridavik.ui.viewmodels.behavior

/** One-shot effects, each identified by its id. */
sealed interface SosInterventionEffect {
    /**
     * The id lets consumers skip an effect they already handled.
     */
    val id: String
    data class Launch(override val id: String) : SosInterventionEffect
    data class Finish(override val id: String) : SosInterventionEffect
}
