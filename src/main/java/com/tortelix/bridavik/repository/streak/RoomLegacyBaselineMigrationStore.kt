/*
 * Stores legacy-baseline migration records through the outbox DAO, mapping records to entities and
 * back on every call. Lookups key on local user, activity scope and schema version, and
 * getOrCreate returns whatever row getOrInsert yields, mapped back to a record.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomLegacyBaselineMigrationStore @Inject constructor(
    database: BridavikDatabase
) : LegacyBaselineMigrationStore {
    private val dao = database.abstinenceLegacyBaselineOutboxDao()

    override suspend fun getOrCreate(
        record: LegacyBaselineMigrationRecord
    ): LegacyBaselineMigrationRecord = LegacyBaselineMigrationDataSourcesKt.toRecord(dao.getOrInsert(LegacyBaselineMigrationDataSourcesKt.toEntity(record)))

    override suspend fun load(
        localUserId: String,
        activityScope: String,
        schemaVersion: Int
    ): LegacyBaselineMigrationRecord? = dao.get(localUserId, activityScope, schemaVersion)?.let(LegacyBaselineMigrationDataSourcesKt::toRecord)

    override suspend fun update(record: LegacyBaselineMigrationRecord) {
        // Exactly one row must change; zero or several throws IllegalStateException from check.
        check(dao.update(LegacyBaselineMigrationDataSourcesKt.toEntity(record)) == 1) { "legacy baseline migration row disappeared" }
    }
}
