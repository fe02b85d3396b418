/*
 * Receives each BehaviorMigrationDiagnostic; the outbox processor is built with one.
 */
package com.tortelix.bridavik.repository.behavior;

public interface BehaviorMigrationDiagnostics {
  public abstract void record(com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostic diagnostic);
}
