/*
 * Defines the SQLite schema behind CurrentContextDatabase and the hooks the Room base class calls
 * while opening it. The open delegate creates seven tables and then records an identity hash in
 * room_master_table. The tables hold per-user snapshots, erasure versions, pending clears, pending
 * sets, ended sessions, deleted accounts and pending basis denials. On open, the delegate checks
 * that every table's columns, keys and indexes still match what it creates, and it starts
 * invalidation tracking for the same seven tables. One CurrentContextDao instance is built lazily
 * from this database and shared by every contextDao() call.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Concrete database class. The base class drives the open, migrate and validate steps through the
 * delegate returned by createOpenDelegate. Every table-name list in this class must stay in step
 * with the CREATE statements.
 */
internal class CurrentContextDatabase_Impl : CurrentContextDatabase() {
  /**
   * Built on the first contextDao() call and then reused. Kotlin's default lazy is synchronized,
   * so concurrent first calls still get a single CurrentContextDao_Impl bound to this database.
   */
  private val _currentContextDao: Lazy<CurrentContextDao> = lazy {
    CurrentContextDao_Impl(this)
  }

  /**
   * Returns a fresh delegate on each call. The delegate has no fields, and each of its methods
   * works only on the connection it is handed.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The first hash string is the same value that
    // createAllTables writes into room_master_table, so the two must change together.
    val _openDelegate = object : RoomOpenDelegate(2, "c08b8d8a967c2e95449b30d86402eb24", "140c8ee599546cf15c42791a82998b6d") {
      // Every statement uses IF NOT EXISTS, so on a database that already has some of these tables
      // only the missing tables and indexes are added. Each CREATE text must match what
      // onValidateSchema expects, column for column.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite key (userId, snapshotId) allows many snapshots per user but only one row
        // per snapshot id. The separate retentionExpiresAt index supports range lookups by expiry
        // time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_context_snapshots` (`userId` TEXT NOT NULL, `snapshotId` TEXT NOT NULL, `retentionExpiresAt` INTEGER NOT NULL, `snapshotJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `snapshotId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_current_context_snapshots_retentionExpiresAt` ON `current_context_snapshots` (`retentionExpiresAt`)")
        // One row per user, since userId alone is the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_context_epochs` (`userId` TEXT NOT NULL, `erasureVersion` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // Also keyed by userId alone, so a user has at most one pending clear. erasureVersion is
        // the only nullable column in the whole schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_context_pending_clear` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `erasureVersion` INTEGER, PRIMARY KEY(`userId`))")
        // At most one pending set exists per (userId, expectedInstanceId) pair. commandJson keeps
        // the whole command as text rather than as separate columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_context_pending_sets` (`userId` TEXT NOT NULL, `expectedInstanceId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `retentionExpiresAt` INTEGER NOT NULL, `commandJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `expectedInstanceId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_current_context_pending_sets_retentionExpiresAt` ON `current_context_pending_sets` (`retentionExpiresAt`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_context_ended_sessions` (`userId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, PRIMARY KEY(`userId`, `sessionId`))")
        // Holds only userIds, so the presence of a row is the whole record.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_context_deleted_accounts` (`userId` TEXT NOT NULL, PRIMARY KEY(`userId`))")
        // Keyed like current_context_pending_sets, with expectedVersion and insightId stored
        // alongside the request.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `next_decision_pending_basis_denials` (`userId` TEXT NOT NULL, `expectedInstanceId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `requestId` TEXT NOT NULL, `insightId` TEXT NOT NULL, `retentionExpiresAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `expectedInstanceId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_next_decision_pending_basis_denials_retentionExpiresAt` ON `next_decision_pending_basis_denials` (`retentionExpiresAt`)")
        // Writes the identity hash into a single fixed row. INSERT OR REPLACE overwrites that row
        // instead of failing when it already exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c08b8d8a967c2e95449b30d86402eb24')")
      }

      // Drops the seven data tables but leaves room_master_table in place. The list must cover
      // every table that createAllTables makes.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `current_context_snapshots`")
        connection.execSQL("DROP TABLE IF EXISTS `current_context_epochs`")
        connection.execSQL("DROP TABLE IF EXISTS `current_context_pending_clear`")
        connection.execSQL("DROP TABLE IF EXISTS `current_context_pending_sets`")
        connection.execSQL("DROP TABLE IF EXISTS `current_context_ended_sessions`")
        connection.execSQL("DROP TABLE IF EXISTS `current_context_deleted_accounts`")
        connection.execSQL("DROP TABLE IF EXISTS `next_decision_pending_basis_denials`")
      }

      // Nothing extra is run after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up change tracking on the opened connection, so that observers of the seven tables
      // passed to InvalidationTracker are notified of changes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before a migration runs. None of the tables created here are FTS
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No extra work follows a migration. Schema checking happens separately, in
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the seven tables in the order they are created and returns a failure on the first
      // mismatch. Later tables then go unchecked, and the message names only that one table with
      // its expected and found layouts. Success needs all seven tables to match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The helper stores the last column in the map and returns the (empty) foreign key set
        val _columnsCurrentContextSnapshots: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument, true, marks the column NOT NULL. The fourth is the column's position
        // in the primary key: userId is 1 and snapshotId is 2, matching PRIMARY KEY(userId,
        // snapshotId). A 0 marks a column outside the key.
        _columnsCurrentContextSnapshots.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsCurrentContextSnapshots.put("snapshotId", TableInfo.Column("snapshotId", "TEXT", true, 2, null, 1))
        _columnsCurrentContextSnapshots.put("retentionExpiresAt", TableInfo.Column("retentionExpiresAt", "INTEGER", true, 0, null, 1))
        _columnsCurrentContextSnapshots.put("snapshotJson", TableInfo.Column("snapshotJson", "TEXT", true, 0, null, 1))
        val _foreignKeysCurrentContextSnapshots: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrentContextSnapshots: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected index: not unique, one ascending column, and the same name the CREATE INDEX
        // statement uses. The other two retentionExpiresAt indexes are described the same way.
        _indicesCurrentContextSnapshots.add(TableInfo.Index("index_current_context_snapshots_retentionExpiresAt", false, listOf("retentionExpiresAt"), listOf("ASC")))
        val _infoCurrentContextSnapshots: TableInfo = TableInfo("current_context_snapshots", _columnsCurrentContextSnapshots, _foreignKeysCurrentContextSnapshots, _indicesCurrentContextSnapshots)
        // Reads the live layout of the table from the connection, for comparison with the expected
        // description.
        val _existingCurrentContextSnapshots: TableInfo = TableInfo.read(connection, "current_context_snapshots")
        // Any difference between the expected and found descriptions of columns, foreign keys or
        // indices ends validation here with a failure result.
        if (!_infoCurrentContextSnapshots.equals(_existingCurrentContextSnapshots)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_snapshots(com.tortelix.bridavik.repository.behavior.CurrentContextRow).\n Expected:\n" + _infoCurrentContextSnapshots + "\n" + " Found:\n" + _existingCurrentContextSnapshots)
        }
        val _columnsCurrentContextEpochs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrentContextEpochs.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsCurrentContextEpochs.put("erasureVersion", TableInfo.Column("erasureVersion", "INTEGER", true, 0, null, 1))
        val _foreignKeysCurrentContextEpochs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrentContextEpochs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCurrentContextEpochs: TableInfo = TableInfo("current_context_epochs", _columnsCurrentContextEpochs, _foreignKeysCurrentContextEpochs, _indicesCurrentContextEpochs)
        val _existingCurrentContextEpochs: TableInfo = TableInfo.read(connection, "current_context_epochs")
        if (!_infoCurrentContextEpochs.equals(_existingCurrentContextEpochs)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_epochs(com.tortelix.bridavik.repository.behavior.CurrentContextEpochRow).\n Expected:\n" + _infoCurrentContextEpochs + "\n" + " Found:\n" + _existingCurrentContextEpochs)
        }
        val _columnsCurrentContextPendingClear: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrentContextPendingClear.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsCurrentContextPendingClear.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        // notNull is false here to match the nullable erasureVersion column in the CREATE
        // statement. Declaring it NOT NULL in one place but not the other fails validation.
        _columnsCurrentContextPendingClear.put("erasureVersion", TableInfo.Column("erasureVersion", "INTEGER", false, 0, null, 1))
        val _foreignKeysCurrentContextPendingClear: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrentContextPendingClear: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCurrentContextPendingClear: TableInfo = TableInfo("current_context_pending_clear", _columnsCurrentContextPendingClear, _foreignKeysCurrentContextPendingClear, _indicesCurrentContextPendingClear)
        val _existingCurrentContextPendingClear: TableInfo = TableInfo.read(connection, "current_context_pending_clear")
        if (!_infoCurrentContextPendingClear.equals(_existingCurrentContextPendingClear)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_pending_clear(com.tortelix.bridavik.repository.behavior.CurrentContextClearRow).\n Expected:\n" + _infoCurrentContextPendingClear + "\n" + " Found:\n" + _existingCurrentContextPendingClear)
        }
        val _columnsCurrentContextPendingSets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrentContextPendingSets.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsCurrentContextPendingSets.put("expectedInstanceId", TableInfo.Column("expectedInstanceId", "TEXT", true, 2, null, 1))
        _columnsCurrentContextPendingSets.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        _columnsCurrentContextPendingSets.put("retentionExpiresAt", TableInfo.Column("retentionExpiresAt", "INTEGER", true, 0, null, 1))
        _columnsCurrentContextPendingSets.put("commandJson", TableInfo.Column("commandJson", "TEXT", true, 0, null, 1))
        val _foreignKeysCurrentContextPendingSets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrentContextPendingSets: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCurrentContextPendingSets.add(TableInfo.Index("index_current_context_pending_sets_retentionExpiresAt", false, listOf("retentionExpiresAt"), listOf("ASC")))
        val _infoCurrentContextPendingSets: TableInfo = TableInfo("current_context_pending_sets", _columnsCurrentContextPendingSets, _foreignKeysCurrentContextPendingSets, _indicesCurrentContextPendingSets)
        val _existingCurrentContextPendingSets: TableInfo = TableInfo.read(connection, "current_context_pending_sets")
        if (!_infoCurrentContextPendingSets.equals(_existingCurrentContextPendingSets)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_pending_sets(com.tortelix.bridavik.repository.behavior.CurrentContextPendingSet).\n Expected:\n" + _infoCurrentContextPendingSets + "\n" + " Found:\n" + _existingCurrentContextPendingSets)
        }
        val _columnsCurrentContextEndedSessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrentContextEndedSessions.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsCurrentContextEndedSessions.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 2, null, 1))
        val _foreignKeysCurrentContextEndedSessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrentContextEndedSessions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCurrentContextEndedSessions: TableInfo = TableInfo("current_context_ended_sessions", _columnsCurrentContextEndedSessions, _foreignKeysCurrentContextEndedSessions, _indicesCurrentContextEndedSessions)
        val _existingCurrentContextEndedSessions: TableInfo = TableInfo.read(connection, "current_context_ended_sessions")
        if (!_infoCurrentContextEndedSessions.equals(_existingCurrentContextEndedSessions)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_ended_sessions(com.tortelix.bridavik.repository.behavior.CurrentContextEndedSession).\n Expected:\n" + _infoCurrentContextEndedSessions + "\n" + " Found:\n" + _existingCurrentContextEndedSessions)
        }
        val _columnsCurrentContextDeletedAccounts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrentContextDeletedAccounts.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        val _foreignKeysCurrentContextDeletedAccounts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCurrentContextDeletedAccounts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCurrentContextDeletedAccounts: TableInfo = TableInfo("current_context_deleted_accounts", _columnsCurrentContextDeletedAccounts, _foreignKeysCurrentContextDeletedAccounts, _indicesCurrentContextDeletedAccounts)
        val _existingCurrentContextDeletedAccounts: TableInfo = TableInfo.read(connection, "current_context_deleted_accounts")
        if (!_infoCurrentContextDeletedAccounts.equals(_existingCurrentContextDeletedAccounts)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_deleted_accounts(com.tortelix.bridavik.repository.behavior.CurrentContextDeletedAccount).\n Expected:\n" + _infoCurrentContextDeletedAccounts + "\n" + " Found:\n" + _existingCurrentContextDeletedAccounts)
        }
        val _columnsNextDecisionPendingBasisDenials: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNextDecisionPendingBasisDenials.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, 1))
        _columnsNextDecisionPendingBasisDenials.put("expectedInstanceId", TableInfo.Column("expectedInstanceId", "TEXT", true, 2, null, 1))
        _columnsNextDecisionPendingBasisDenials.put("expectedVersion", TableInfo.Column("expectedVersion", "INTEGER", true, 0, null, 1))
        _columnsNextDecisionPendingBasisDenials.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPendingBasisDenials.put("insightId", TableInfo.Column("insightId", "TEXT", true, 0, null, 1))
        _columnsNextDecisionPendingBasisDenials.put("retentionExpiresAt", TableInfo.Column("retentionExpiresAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysNextDecisionPendingBasisDenials: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNextDecisionPendingBasisDenials: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNextDecisionPendingBasisDenials.add(TableInfo.Index("index_next_decision_pending_basis_denials_retentionExpiresAt", false, listOf("retentionExpiresAt"), listOf("ASC")))
        val _infoNextDecisionPendingBasisDenials: TableInfo = TableInfo("next_decision_pending_basis_denials", _columnsNextDecisionPendingBasisDenials, _foreignKeysNextDecisionPendingBasisDenials, _indicesNextDecisionPendingBasisDenials)
        val _existingNextDecisionPendingBasisDenials: TableInfo = TableInfo.read(connection, "next_decision_pending_basis_denials")
        if (!_infoNextDecisionPendingBasisDenials.equals(_existingNextDecisionPendingBasisDenials)) {
          return RoomOpenDelegate.ValidationResult(false, "next_decision_pending_basis_denials(com.tortelix.bridavik.repository.behavior.NextDecisionPendingBasisDenial).\n Expected:\n" + _infoNextDecisionPendingBasisDenials + "\n" + " Found:\n" + _existingNextDecisionPendingBasisDenials)
        }
        // Reached only when all seven tables have matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps stay empty because there are no FTS tables or views. The seven
   * names listed are the only tables whose changes are tracked.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "current_context_snapshots", "current_context_epochs", "current_context_pending_clear", "current_context_pending_sets", "current_context_ended_sessions", "current_context_deleted_accounts", "next_decision_pending_basis_denials")
  }

  /**
   * Deletes the rows from the seven data tables without dropping the tables. The false flag says
   * the tables have no foreign keys, as the empty foreign-key sets in onValidateSchema also show.
   */
  public override fun clearAllTables() {
    super.performClear(false, "current_context_snapshots", "current_context_epochs", "current_context_pending_clear", "current_context_pending_sets", "current_context_ended_sessions", "current_context_deleted_accounts", "next_decision_pending_basis_denials")
  }

  /**
   * Maps CurrentContextDao to the converter classes its implementation reports, letting the base
   * class check that the converters it was given cover them.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    __typeConvertersMap.put(CurrentContextDao::class, CurrentContextDao_Impl.getRequiredConverters())
    return __typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so an empty set is returned.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are defined, whatever specs are passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  /**
   * Every call returns the same lazily built DAO.
   */
  public override fun contextDao(): CurrentContextDao = _currentContextDao.value
}
