/*
 * Envelope for a questionnaire fetch: status code, message and data, which may be null.
 */
package com.tortelix.bridavik.network.api

data class RelapseQuestionnaireResponse(
    val code: Int,
    val message: String,
    val data: RelapseQuestionnaireData?,
)
