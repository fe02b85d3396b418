package com.tortelix.bridavik.ui.features.auth.navigation

/**
 * Immutable onboarding flow state used to build destination routes.
 *
 * Keeps only cross-step fields needed to construct parameterized navigation paths.
 *
 * @property userName User's name carried into downstream step routes.
 * @property hours Hours value carried into downstream step routes.
 */
data class OnboardingFlowState(
    val userName: String = "",
    val hours: Float = 0f
) {
    companion object {
        /**
         * updateFlowState reads these same keys as literals, so renaming a constant does not
         * change parsing.
         */
        const val KEY_USER_NAME = "userName"
        const val KEY_HOURS = "hours"
    }
}
