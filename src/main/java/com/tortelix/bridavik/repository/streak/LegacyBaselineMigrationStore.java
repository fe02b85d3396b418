/*
 * Asynchronous storage for legacy baseline migration records, with get-or-create, update, and load
 * by user id, metric and migration version.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface LegacyBaselineMigrationStore {
    Object getOrCreate(LegacyBaselineMigrationRecord legacyBaselineMigrationRecord, Continuation<? super LegacyBaselineMigrationRecord> continuation);

    Object load(String userId, String metric, int migrationVersion, Continuation<? super LegacyBaselineMigrationRecord> continuation);

    Object update(LegacyBaselineMigrationRecord legacyBaselineMigrationRecord, Continuation<? super Unit> continuation);
}
