/*
 * Maps each reconciliation result to a short diagnostic label, reporting Completed as applied and
 * the two failure kinds as retry or terminal.
 */
@file:JvmName("BehaviorReconciliationKt")

package com.tortelix.bridavik.repository.behavior

internal fun diagnosticResult(result: BehaviorReconciliationResult): String = when (result) {
    is BehaviorReconciliationResult.Completed -> "applied"
    BehaviorReconciliationResult.Disabled -> "disabled"
    is BehaviorReconciliationResult.RetryableFailure -> "retry"
    is BehaviorReconciliationResult.TerminalFailure -> "terminal"
}
