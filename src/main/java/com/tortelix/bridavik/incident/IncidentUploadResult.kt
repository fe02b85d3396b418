/*
 * Lists how an incident upload attempt ended. Only Retry and DiscardedTerminalBatch carry data, a
 * delay and an HTTP code.
 */
package com.tortelix.bridavik.incident

sealed interface IncidentUploadResult {
    data object Complete : IncidentUploadResult
    data object Empty : IncidentUploadResult
    data object Disabled : IncidentUploadResult
    /**
     * The delay is null when none was given.
     */
    data class Retry(val retryAfterSeconds: Long? = null) : IncidentUploadResult
    data class DiscardedTerminalBatch(val httpCode: Int) : IncidentUploadResult
}
