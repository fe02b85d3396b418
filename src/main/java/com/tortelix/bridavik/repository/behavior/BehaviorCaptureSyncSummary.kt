/*
 * Summarizes pending-upload and needs-action counts; hasLocalOnlyRecords is true when either count
 * exceeds zero.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorCaptureSyncSummary(
    val pendingUploadCount: Int,
    val needsActionCount: Int,
    val statusKnown: Boolean = true,
) {
    val hasLocalOnlyRecords: Boolean
        get() = pendingUploadCount > 0 || needsActionCount > 0

    companion object {
        /**
         * Zero counts with statusKnown false, so hasLocalOnlyRecords reads false here.
         */
        fun unknown() = BehaviorCaptureSyncSummary(
            pendingUploadCount = 0,
            needsActionCount = 0,
            statusKnown = false,
        )
    }
}
