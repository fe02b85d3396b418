/*
 * Records which event IDs an action relieved and which still showed an urge.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class ReportActionFeedback(
    val actionKey: String,
    val relievedEventIds: List<String>,
    val stillUrgeEventIds: List<String>,
) {
    /**
     * Sums both list sizes, so an ID present in both lists counts twice.
     */
    val feedbackCount: Int get() = relievedEventIds.size + stillUrgeEventIds.size
}
