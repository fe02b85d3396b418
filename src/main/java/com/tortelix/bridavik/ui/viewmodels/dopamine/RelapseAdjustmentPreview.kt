/*
 * Carries before and after day counts for each category; the masturbation fields default to no
 * adjustment with zero days.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class RelapseAdjustmentPreview(
    val hasPornAdjustment: Boolean,
    val pornBeforeDays: Int,
    val pornAfterDays: Int,
    val hasMasturbationAdjustment: Boolean = false,
    val masturbationBeforeDays: Int = 0,
    val masturbationAfterDays: Int = 0,
)
