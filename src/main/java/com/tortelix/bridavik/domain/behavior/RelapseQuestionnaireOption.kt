/*
 * One answer choice; startMinutes and endMinutes are optional and default to null.
 */
package com.tortelix.bridavik.domain.behavior

data class RelapseQuestionnaireOption(
    val id: String,
    val label: String,
    val startMinutes: Int? = null,
    val endMinutes: Int? = null
)
