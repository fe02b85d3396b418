/*
 * Carries an optional error domain, code, request id and HTTP status.
 */
package com.tortelix.bridavik.incident

data class IncidentDiagnostic(
    val errorDomain: String? = null,
    val errorCode: String? = null,
    val requestId: String? = null,
    val httpStatus: Int? = null
)
