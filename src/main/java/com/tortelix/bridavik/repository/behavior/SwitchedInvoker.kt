/*
 * Turns one captured string into a one-argument function. invoke picks a target by arity, casts
 * the argument to the type that target takes, and passes the captured string along with it.
 * Arities 0 through 11 forward to the listed functions. Any other arity treats the argument as a
 * String line.
 */
package com.tortelix.bridavik.repository.behavior

import a9.a_2
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.home.HomeRecommendationPolicy
import com.tortelix.bridavik.ui.features.profile.screens.recovery.applyContentDescription
import com.tortelix.bridavik.ui.features.profile.screens.recovery.trajectoryDescription
import com.tortelix.bridavik.ui.viewmodels.FeedbackFormState
import com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateFlowState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel
import app.ui.lambda.z_2

/**
 * Single-argument function that captures one string and selects its body by [arity].
 */
class SwitchedInvoker(
    val functionClassName: String,
    val arity: Int,
) : (Any?) -> Any? {
    /**
     * arity is fixed at construction, so an instance always takes the same branch. An argument of
     * the wrong type for that branch fails the cast with ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (arity) {
        0 -> CurrentContextDao_Impl.performQuery(functionClassName, value as a_2)
        1 -> CurrentContextDao_Impl.performListQuery(functionClassName, value as a_2)
        2 -> CurrentContextDao_Impl.performUpdate(functionClassName, value as a_2)
        3 -> CurrentContextDao_Impl.performDelete(functionClassName, value as a_2)
        4 -> RoomRelapseRecoveryActionRepository.matchesAttempt(functionClassName, value as ExpectedAttempt)
        5 -> RoomSosInterventionRepository.matchesAttempt(functionClassName, value as ExpectedAttempt)
        6 -> RoomSosInterventionRepository.excludesAttempt(functionClassName, value as ExpectedAttempt)
        7 -> HomeRecommendationPolicy.matchesEpisode(functionClassName, value as HomeRecommendationEpisode)
        8 -> applyContentDescription(functionClassName, value as z_2)
        9 -> trajectoryDescription(functionClassName, value as z_2)
        10 -> FeedbackViewModel.updateForm(functionClassName, value as FeedbackFormState)
        11 -> LongTermGoalViewModel.updateCreateFlow(functionClassName, value as LongTermGoalCreateFlowState)
        else -> {
            // Prefixes a line; blank lines are padded up to the prefix length instead.
            val line = value as String
            if (line.isBlank()) {
                // A blank line is swapped for the captured string only when the line is shorter.
                // With "> " and "", the result is "> ". Three spaces come back unchanged.
                if (line.length < functionClassName.length) functionClassName else line
            } else {
                // A non-blank line gets the captured string prepended, so "> " and "a" give "> a".
                functionClassName + line
            }
        }
    }
}
