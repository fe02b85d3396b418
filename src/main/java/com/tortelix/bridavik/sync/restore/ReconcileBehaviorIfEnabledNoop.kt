/*
 * Reconcile step that suspends but does nothing and returns Unit.
 */
package com.tortelix.bridavik.sync.restore

internal suspend fun RestoreOrchestrator.reconcileBehaviorIfEnabledNoop() = Unit
