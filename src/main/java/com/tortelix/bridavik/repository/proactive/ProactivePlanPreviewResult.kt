/*
 * Lists the possible outcomes of a plan preview request. Only Success carries data, the preview
 * itself; each other outcome is a data object with no fields.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactivePlanPreviewResult {
    data class Success(val preview: ProactivePlanPreview) : ProactivePlanPreviewResult

    data object Invalid : ProactivePlanPreviewResult

    data object Conflict : ProactivePlanPreviewResult

    data object NightConfirmationRequired : ProactivePlanPreviewResult

    data object AccountInactive : ProactivePlanPreviewResult

    data object Failure : ProactivePlanPreviewResult

    data object Unsupported : ProactivePlanPreviewResult
}
