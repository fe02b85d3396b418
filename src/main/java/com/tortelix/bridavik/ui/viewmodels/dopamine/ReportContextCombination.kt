/*
 * Groups context labels with their event IDs and a separate answered count.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class ReportContextCombination(
    val labels: List<String>,
    val eventIds: List<String>,
    val answeredCount: Int,
)
