/*
 * Exception whose message is the failure reason's telemetry code, with optional HTTP status.
 */
package com.tortelix.bridavik.update

class UpdateCheckException(
    val reason: UpdateCheckFailureReason,
    val httpStatus: Int? = null,
    cause: Throwable? = null
) : Exception(reason.telemetryCode, cause)
