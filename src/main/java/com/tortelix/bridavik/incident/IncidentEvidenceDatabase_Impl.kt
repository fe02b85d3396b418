/*
 * Sets up the Room database holding one outbox table of incident evidence rows at schema version
 * 1. On a fresh database the open delegate creates that table and writes the identity row into
 * room_master_table. On each open it starts invalidation tracking and checks the live table
 * against an expected column list. The DAO is built lazily and reused, and there are no
 * auto-migrations. The column list appears in createAllTables, onValidateSchema and the insertion
 * adapter, so a column change must be made in all three.
 */
package com.tortelix.bridavik.incident

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

class IncidentEvidenceDatabase_Impl : IncidentEvidenceDatabase() {
    /**
     * Built on the first call to incidentEvidenceDao and shared after that; Kotlin's lazy is
     * synchronized by default, so concurrent first calls still get one instance.
     */
    private val _incidentEvidenceDao: Lazy<IncidentEvidenceDao> = lazy { IncidentEvidenceDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "3e95524d7e8fc88c85e1d435a9bc3b84", "3934047bbc7c7839e62d380db1a2a44d") {
            override fun onPreMigrate(connection: SQLiteConnection) {
                // Runs before any migration so Room's FTS sync triggers are cleared first; this
                // schema declares no FTS tables.
                dropFtsSyncTriggers(connection)
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun createAllTables(connection: SQLiteConnection) {
                // The nullable columns here (outcome through httpStatus) must match the ones
                // marked not-null false in onValidateSchema. IF NOT EXISTS makes the statement do
                // nothing when the table is already present.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `incident_evidence_outbox` (" +
                        "`eventId` TEXT NOT NULL, " +
                        "`occurredAtMillis` INTEGER NOT NULL, " +
                        "`flowInstanceId` TEXT NOT NULL, " +
                        "`attemptId` TEXT NOT NULL, " +
                        "`journey` TEXT NOT NULL, " +
                        "`dependencyKind` TEXT NOT NULL, " +
                        "`provider` TEXT NOT NULL, " +
                        "`operation` TEXT NOT NULL, " +
                        "`outcome` TEXT, " +
                        "`failureReason` TEXT, " +
                        "`errorDomain` TEXT, " +
                        "`errorCode` TEXT, " +
                        "`requestId` TEXT, " +
                        "`httpStatus` INTEGER, " +
                        "`createdAtMillis` INTEGER NOT NULL, " +
                        "`expireAtMillis` INTEGER NOT NULL, " +
                        "`payloadBytes` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`eventId`)" +
                        ")"
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (" +
                        "id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)"
                )
                // INSERT OR REPLACE keeps a single identity row under the fixed id, overwriting an
                // earlier hash instead of failing on the primary key.
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                        "VALUES(42, '3e95524d7e8fc88c85e1d435a9bc3b84')"
                )
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the outbox table is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `incident_evidence_outbox`")
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Attaches the invalidation tracker to this connection once the database is open,
                // so changes to the table can reach observers.
                internalInitInvalidationTracker(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each Column gives name, declared type, not-null flag, primary-key position and
                // default; eventId alone has position 1, matching PRIMARY KEY(eventId).
                val columns =
                    linkedMapOf(
                        "eventId" to TableInfo.Column("eventId", "TEXT", true, 1, null, 1),
                        "occurredAtMillis" to TableInfo.Column("occurredAtMillis", "INTEGER", true, 0, null, 1),
                        "flowInstanceId" to TableInfo.Column("flowInstanceId", "TEXT", true, 0, null, 1),
                        "attemptId" to TableInfo.Column("attemptId", "TEXT", true, 0, null, 1),
                        "journey" to TableInfo.Column("journey", "TEXT", true, 0, null, 1),
                        "dependencyKind" to TableInfo.Column("dependencyKind", "TEXT", true, 0, null, 1),
                        "provider" to TableInfo.Column("provider", "TEXT", true, 0, null, 1),
                        "operation" to TableInfo.Column("operation", "TEXT", true, 0, null, 1),
                        "outcome" to TableInfo.Column("outcome", "TEXT", false, 0, null, 1),
                        "failureReason" to TableInfo.Column("failureReason", "TEXT", false, 0, null, 1),
                        "errorDomain" to TableInfo.Column("errorDomain", "TEXT", false, 0, null, 1),
                        "errorCode" to TableInfo.Column("errorCode", "TEXT", false, 0, null, 1),
                        "requestId" to TableInfo.Column("requestId", "TEXT", false, 0, null, 1),
                        "httpStatus" to TableInfo.Column("httpStatus", "INTEGER", false, 0, null, 1),
                        "createdAtMillis" to TableInfo.Column("createdAtMillis", "INTEGER", true, 0, null, 1),
                        "expireAtMillis" to TableInfo.Column("expireAtMillis", "INTEGER", true, 0, null, 1),
                        "payloadBytes" to TableInfo.Column("payloadBytes", "INTEGER", true, 0, null, 1),
                    )
                // No foreign keys or indices are expected, so an index added to the live table
                // makes validation fail.
                val foreignKeys = mutableSetOf<TableInfo.ForeignKey>()
                val indices = mutableSetOf<TableInfo.Index>()
                val existing = TableInfo("incident_evidence_outbox", columns, foreignKeys, indices)
                // Reads the table's actual shape through the connection for comparison.
                val pragma = TableInfo.read(connection, "incident_evidence_outbox")
                // Any difference, such as httpStatus declared TEXT instead of INTEGER, returns
                // false with both descriptions in the message.
                if (existing != pragma) {
                    return RoomOpenDelegate.ValidationResult(false, "incident_evidence_outbox(com.tortelix.bridavik.incident.QueuedIncidentEvidence).\n" +
                        " Expected:\n$existing\n" +
                        " Found:\n$pragma")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }

    override fun clearAllTables() {
        performClear(false, "incident_evidence_outbox")
    }

    /**
     * Only the outbox table is tracked; the two empty maps mean no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "incident_evidence_outbox")

    /**
     * Version 1 has no automatic migrations, so the list is empty.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> =
        mutableListOf<Migration>()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf<KClass<out AutoMigrationSpec>>()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
            // The DAO's converter classes come from its implementation, so adding a converter
            // there needs no change here.
            put(IncidentEvidenceDao::class, IncidentEvidenceDao_Impl.getRequiredConverters())
        }

    override fun incidentEvidenceDao(): IncidentEvidenceDao = _incidentEvidenceDao.value
}
