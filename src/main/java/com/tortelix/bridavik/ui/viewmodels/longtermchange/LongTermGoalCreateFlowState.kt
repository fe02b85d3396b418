/*
 * Immutable state for a four-step goal wizard that runs CATEGORY, YEAR_REASON, PERIOD, PRIVACY.
 * Every transition returns a copy with errorMessage cleared, so callers replace the whole state
 * instead of mutating it. next advances only when canContinue holds for the current step, while
 * previous moves back with no check and keeps all selections. At PRIVACY, with a category and
 * period chosen, confirmedDraft turns the selections into a LongTermGoalDraft.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCategory
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalDraft
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalPeriod

data class LongTermGoalCreateFlowState(
    val step: LongTermGoalCreateStep = LongTermGoalCreateStep.CATEGORY,
    val selectedCategory: LongTermGoalCategory? = null,
    val selectedYearReasonId: String? = null,
    val selectedPeriod: LongTermGoalPeriod? = null,
    val submitting: Boolean = false,
    val errorMessage: String? = null,
) {
    /**
     * The year reason is optional, so YEAR_REASON always passes. PRIVACY also demands !submitting,
     * so next is a no-op while a create is in flight.
     */
    val canContinue: Boolean
        get() = when (step) {
            LongTermGoalCreateStep.CATEGORY -> selectedCategory != null
            LongTermGoalCreateStep.YEAR_REASON -> true
            LongTermGoalCreateStep.PERIOD -> selectedPeriod != null
            LongTermGoalCreateStep.PRIVACY -> selectedCategory != null && selectedPeriod != null && !submitting
        }

    // Only yields a draft once the flow has reached the final step with all required choices made.
    fun confirmedDraft(): LongTermGoalDraft? {
        val category = selectedCategory
        val period = selectedPeriod
        if (step == LongTermGoalCreateStep.PRIVACY && category != null && period != null) {
            return LongTermGoalDraft(category, period, selectedYearReasonId)
        }
        return null
    }

    /**
     * A blocked move returns this unchanged, keeping any errorMessage. For example, step PERIOD
     * with selectedPeriod null stays on PERIOD. PRIVACY maps to itself, so it is the last step.
     */
    fun next(): LongTermGoalCreateFlowState =
        if (!canContinue) {
            this
        } else {
            copy(
                step = when (step) {
                    LongTermGoalCreateStep.CATEGORY -> LongTermGoalCreateStep.YEAR_REASON
                    LongTermGoalCreateStep.YEAR_REASON -> LongTermGoalCreateStep.PERIOD
                    LongTermGoalCreateStep.PERIOD -> LongTermGoalCreateStep.PRIVACY
                    LongTermGoalCreateStep.PRIVACY -> LongTermGoalCreateStep.PRIVACY
                },
                errorMessage = null,
            )
        }

    /**
     * At CATEGORY this only clears errorMessage. Moving back never drops a selection.
     */
    fun previous(): LongTermGoalCreateFlowState =
        copy(
            step = when (step) {
                LongTermGoalCreateStep.CATEGORY -> LongTermGoalCreateStep.CATEGORY
                LongTermGoalCreateStep.YEAR_REASON -> LongTermGoalCreateStep.CATEGORY
                LongTermGoalCreateStep.PERIOD -> LongTermGoalCreateStep.YEAR_REASON
                LongTermGoalCreateStep.PRIVACY -> LongTermGoalCreateStep.PERIOD
            },
            errorMessage = null,
        )

    fun selectCategory(category: LongTermGoalCategory): LongTermGoalCreateFlowState =
        copy(selectedCategory = category, errorMessage = null)

    /**
     * Passing null clears the choice, which confirmedDraft allows because the draft's year reason
     * id may be null.
     */
    fun selectYearReason(yearReasonId: String?): LongTermGoalCreateFlowState =
        copy(selectedYearReasonId = yearReasonId, errorMessage = null)

    fun selectPeriod(period: LongTermGoalPeriod): LongTermGoalCreateFlowState =
        copy(selectedPeriod = period, errorMessage = null)
}
