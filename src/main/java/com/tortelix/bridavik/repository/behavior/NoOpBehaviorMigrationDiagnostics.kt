/*
 * Discards every migration diagnostic event instead of recording it.
 */
package com.tortelix.bridavik.repository.behavior

object NoOpBehaviorMigrationDiagnostics : BehaviorMigrationDiagnostics {
    override fun record(event: BehaviorMigrationDiagnostic) = Unit
}
