/*
 * Diagnostic policy that captures every paid-activation diagnostic fact without filtering.
 */
package com.tortelix.bridavik.analytics.activation

object EnabledAnalyticsDiagnosticPolicy : AnalyticsDiagnosticPolicy {
    override fun shouldCapture(fact: PaidActivationDiagnosticFact): Boolean = true
}
