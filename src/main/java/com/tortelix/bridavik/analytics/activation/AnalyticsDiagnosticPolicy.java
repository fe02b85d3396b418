/*
 * Single predicate that decides whether a paid-activation diagnostic fact gets captured.
 */
package com.tortelix.bridavik.analytics.activation;

public interface AnalyticsDiagnosticPolicy {
    boolean shouldCapture(PaidActivationDiagnosticFact fact);
}
