/*
 * Ties a semantic key and label to event IDs and an answered count.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class ReportPattern(
    val semanticKey: String,
    val label: String,
    val eventIds: List<String>,
    val answeredCount: Int,
)
