package com.tortelix.bridavik.repository.behavior

import a9.a_2
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import com.tortelix.bridavik.BridavikHelpers
import me.c_2
import nd.b_2
import nd.e_2
import v8.h_2
import v8.j
import v8.k

/**
 * Room schema at version 2 over seven tables. Each table name, column, key and index must agree
 * across createAllTables, onValidateSchema, the invalidation tracker and clearAllTables, or
 * opening fails or a table is missed.
 */
internal class CurrentContextDatabase_Impl : CurrentContextDatabase() {
  /**
   * Built on the first contextDao() call and reused after that. Kotlin's default lazy is
   * synchronized, so concurrent callers share one instance.
   */
  private val _currentContextDao: Lazy<CurrentContextDao> = lazy {
    CurrentContextDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash must equal the value written into room_master_table below. Room compares the
    // stored hash on open to detect a schema that no longer matches version 2.
    val _openDelegate = object : RoomOpenDelegate(2, "c08b8d8a967c2e95449b30d86402eb24", "146b5af5a0d8cf554ba5534ed6fd6316") {
      public override fun createAllTables(connection: a_2) {
        // The composite key lets one user hold many snapshots. A snapshotId can repeat only across
        // different users.
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `current_context_snapshots` (`userId` TEXT NOT NULL, `snapshotId` TEXT NOT NULL, `retentionExpiresAt` INTEGER NOT NULL, `snapshotJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `snapshotId`))", connection)
        // Non-unique index so queries that filter or order by retentionExpiresAt avoid a full
        // table scan.
        e0.h_2.o("CREATE INDEX IF NOT EXISTS `index_current_context_snapshots_retentionExpiresAt` ON `current_context_snapshots` (`retentionExpiresAt`)", connection)
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `current_context_epochs` (`userId` TEXT NOT NULL, `erasureVersion` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection)
        // erasureVersion is the only nullable column in the schema. userId alone is the key, so
        // each user holds at most one pending clear.
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `current_context_pending_clear` (`userId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `erasureVersion` INTEGER, PRIMARY KEY(`userId`))", connection)
        // Keyed on (userId, expectedInstanceId), so a second pending set for the same pair
        // conflicts instead of adding a row.
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `current_context_pending_sets` (`userId` TEXT NOT NULL, `expectedInstanceId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `retentionExpiresAt` INTEGER NOT NULL, `commandJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `expectedInstanceId`))", connection)
        e0.h_2.o("CREATE INDEX IF NOT EXISTS `index_current_context_pending_sets_retentionExpiresAt` ON `current_context_pending_sets` (`retentionExpiresAt`)", connection)
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `current_context_ended_sessions` (`userId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, PRIMARY KEY(`userId`, `sessionId`))", connection)
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `current_context_deleted_accounts` (`userId` TEXT NOT NULL, PRIMARY KEY(`userId`))", connection)
        // Keyed like pending sets: at most one pending denial per user and expected instance.
        e0.h_2.o("CREATE TABLE IF NOT EXISTS `next_decision_pending_basis_denials` (`userId` TEXT NOT NULL, `expectedInstanceId` TEXT NOT NULL, `expectedVersion` INTEGER NOT NULL, `requestId` TEXT NOT NULL, `insightId` TEXT NOT NULL, `retentionExpiresAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `expectedInstanceId`))", connection)
        e0.h_2.o("CREATE INDEX IF NOT EXISTS `index_next_decision_pending_basis_denials_retentionExpiresAt` ON `next_decision_pending_basis_denials` (`retentionExpiresAt`)", connection)
        // room_master_table holds Room's identity hash in the fixed row 42. INSERT OR REPLACE
        // keeps that row single across re-creation.
        e0.h_2.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        e0.h_2.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c08b8d8a967c2e95449b30d86402eb24')", connection)
      }

      // room_master_table is not dropped here. createAllTables later overwrites its row through
      // INSERT OR REPLACE.
      public override fun dropAllTables(connection: a_2) {
        e0.h_2.o("DROP TABLE IF EXISTS `current_context_snapshots`", connection)
        e0.h_2.o("DROP TABLE IF EXISTS `current_context_epochs`", connection)
        e0.h_2.o("DROP TABLE IF EXISTS `current_context_pending_clear`", connection)
        e0.h_2.o("DROP TABLE IF EXISTS `current_context_pending_sets`", connection)
        e0.h_2.o("DROP TABLE IF EXISTS `current_context_ended_sessions`", connection)
        e0.h_2.o("DROP TABLE IF EXISTS `current_context_deleted_accounts`", connection)
        e0.h_2.o("DROP TABLE IF EXISTS `next_decision_pending_basis_denials`", connection)
      }

      // No seed data on first creation; createAllTables alone builds the tables.
      public override fun onCreate(connection: a_2) {
      }

      public override fun onOpen(connection: a_2) {
        // Runs on every open, so the invalidation tracker is set up for each connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: a_2) {
        e_2.l(connection)
      }

      public override fun onPostMigrate(connection: a_2) {
      }

      // Checks the tables one by one and returns at the first mismatch with expected and found
      // info. It returns true only when all seven match.
      public override fun onValidateSchema(connection: a_2): RoomOpenDelegate.ValidationResult {
        // The helper stores the last column in the map and returns the (empty) foreign key set
        val _columnsCurrentContextSnapshots: MutableMap<String, h_2> = mutableMapOf()
        // The leading number follows the column's place in PRIMARY KEY (userId 1, snapshotId 2,
        // other columns 0). The final flag follows NOT NULL.
        _columnsCurrentContextSnapshots.put("userId", h_2(1, 1, "userId", "TEXT", null, true))
        _columnsCurrentContextSnapshots.put("snapshotId", h_2(2, 1, "snapshotId", "TEXT", null, true))
        _columnsCurrentContextSnapshots.put("retentionExpiresAt", h_2(0, 1, "retentionExpiresAt", "INTEGER", null, true))
        val _foreignKeysCurrentContextSnapshots = BridavikHelpers.putAndCreateSet(_columnsCurrentContextSnapshots, "snapshotJson", h_2(0, 1, "snapshotJson", "TEXT", null, true))
        val _indicesCurrentContextSnapshots: MutableSet<j> = mutableSetOf()
        // The name, non-unique flag, column and ASC order must match the CREATE INDEX statement
        // exactly, or validation fails.
        _indicesCurrentContextSnapshots.add(j("index_current_context_snapshots_retentionExpiresAt", false, b_2.A("retentionExpiresAt"), b_2.A("ASC")))
        val _infoCurrentContextSnapshots: k = k("current_context_snapshots", _columnsCurrentContextSnapshots, _foreignKeysCurrentContextSnapshots, _indicesCurrentContextSnapshots)
        val _existingCurrentContextSnapshots: k = nd.k.s("current_context_snapshots", connection)
        if (!_infoCurrentContextSnapshots.equals(_existingCurrentContextSnapshots)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_snapshots(com.tortelix.bridavik.repository.behavior.CurrentContextRow).\n Expected:\n" + _infoCurrentContextSnapshots + "\n" + " Found:\n" + _existingCurrentContextSnapshots)
        }
        val _columnsCurrentContextEpochs: MutableMap<String, h_2> = mutableMapOf()
        _columnsCurrentContextEpochs.put("userId", h_2(1, 1, "userId", "TEXT", null, true))
        val _foreignKeysCurrentContextEpochs = BridavikHelpers.putAndCreateSet(_columnsCurrentContextEpochs, "erasureVersion", h_2(0, 1, "erasureVersion", "INTEGER", null, true))
        val _indicesCurrentContextEpochs: MutableSet<j> = mutableSetOf()
        val _infoCurrentContextEpochs: k = k("current_context_epochs", _columnsCurrentContextEpochs, _foreignKeysCurrentContextEpochs, _indicesCurrentContextEpochs)
        val _existingCurrentContextEpochs: k = nd.k.s("current_context_epochs", connection)
        if (!_infoCurrentContextEpochs.equals(_existingCurrentContextEpochs)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_epochs(com.tortelix.bridavik.repository.behavior.CurrentContextEpochRow).\n Expected:\n" + _infoCurrentContextEpochs + "\n" + " Found:\n" + _existingCurrentContextEpochs)
        }
        val _columnsCurrentContextPendingClear: MutableMap<String, h_2> = mutableMapOf()
        _columnsCurrentContextPendingClear.put("userId", h_2(1, 1, "userId", "TEXT", null, true))
        _columnsCurrentContextPendingClear.put("requestId", h_2(0, 1, "requestId", "TEXT", null, true))
        // false mirrors the nullable erasureVersion column. Any other value fails validation
        // against the created table.
        val _foreignKeysCurrentContextPendingClear = BridavikHelpers.putAndCreateSet(_columnsCurrentContextPendingClear, "erasureVersion", h_2(0, 1, "erasureVersion", "INTEGER", null, false))
        val _indicesCurrentContextPendingClear: MutableSet<j> = mutableSetOf()
        val _infoCurrentContextPendingClear: k = k("current_context_pending_clear", _columnsCurrentContextPendingClear, _foreignKeysCurrentContextPendingClear, _indicesCurrentContextPendingClear)
        val _existingCurrentContextPendingClear: k = nd.k.s("current_context_pending_clear", connection)
        if (!_infoCurrentContextPendingClear.equals(_existingCurrentContextPendingClear)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_pending_clear(com.tortelix.bridavik.repository.behavior.CurrentContextClearRow).\n Expected:\n" + _infoCurrentContextPendingClear + "\n" + " Found:\n" + _existingCurrentContextPendingClear)
        }
        val _columnsCurrentContextPendingSets: MutableMap<String, h_2> = mutableMapOf()
        _columnsCurrentContextPendingSets.put("userId", h_2(1, 1, "userId", "TEXT", null, true))
        _columnsCurrentContextPendingSets.put("expectedInstanceId", h_2(2, 1, "expectedInstanceId", "TEXT", null, true))
        _columnsCurrentContextPendingSets.put("requestId", h_2(0, 1, "requestId", "TEXT", null, true))
        _columnsCurrentContextPendingSets.put("retentionExpiresAt", h_2(0, 1, "retentionExpiresAt", "INTEGER", null, true))
        val _foreignKeysCurrentContextPendingSets = BridavikHelpers.putAndCreateSet(_columnsCurrentContextPendingSets, "commandJson", h_2(0, 1, "commandJson", "TEXT", null, true))
        val _indicesCurrentContextPendingSets: MutableSet<j> = mutableSetOf()
        _indicesCurrentContextPendingSets.add(j("index_current_context_pending_sets_retentionExpiresAt", false, b_2.A("retentionExpiresAt"), b_2.A("ASC")))
        val _infoCurrentContextPendingSets: k = k("current_context_pending_sets", _columnsCurrentContextPendingSets, _foreignKeysCurrentContextPendingSets, _indicesCurrentContextPendingSets)
        val _existingCurrentContextPendingSets: k = nd.k.s("current_context_pending_sets", connection)
        if (!_infoCurrentContextPendingSets.equals(_existingCurrentContextPendingSets)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_pending_sets(com.tortelix.bridavik.repository.behavior.CurrentContextPendingSet).\n Expected:\n" + _infoCurrentContextPendingSets + "\n" + " Found:\n" + _existingCurrentContextPendingSets)
        }
        val _columnsCurrentContextEndedSessions: MutableMap<String, h_2> = mutableMapOf()
        _columnsCurrentContextEndedSessions.put("userId", h_2(1, 1, "userId", "TEXT", null, true))
        // sessionId carries 2 because it is the second column of the composite key.
        val _foreignKeysCurrentContextEndedSessions = BridavikHelpers.putAndCreateSet(_columnsCurrentContextEndedSessions, "sessionId", h_2(2, 1, "sessionId", "TEXT", null, true))
        val _indicesCurrentContextEndedSessions: MutableSet<j> = mutableSetOf()
        val _infoCurrentContextEndedSessions: k = k("current_context_ended_sessions", _columnsCurrentContextEndedSessions, _foreignKeysCurrentContextEndedSessions, _indicesCurrentContextEndedSessions)
        val _existingCurrentContextEndedSessions: k = nd.k.s("current_context_ended_sessions", connection)
        if (!_infoCurrentContextEndedSessions.equals(_existingCurrentContextEndedSessions)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_ended_sessions(com.tortelix.bridavik.repository.behavior.CurrentContextEndedSession).\n Expected:\n" + _infoCurrentContextEndedSessions + "\n" + " Found:\n" + _existingCurrentContextEndedSessions)
        }
        val _columnsCurrentContextDeletedAccounts: MutableMap<String, h_2> = mutableMapOf()
        // The map starts empty because userId is this table's only column, and the helper adds it.
        val _foreignKeysCurrentContextDeletedAccounts = BridavikHelpers.putAndCreateSet(_columnsCurrentContextDeletedAccounts, "userId", h_2(1, 1, "userId", "TEXT", null, true))
        val _indicesCurrentContextDeletedAccounts: MutableSet<j> = mutableSetOf()
        val _infoCurrentContextDeletedAccounts: k = k("current_context_deleted_accounts", _columnsCurrentContextDeletedAccounts, _foreignKeysCurrentContextDeletedAccounts, _indicesCurrentContextDeletedAccounts)
        val _existingCurrentContextDeletedAccounts: k = nd.k.s("current_context_deleted_accounts", connection)
        if (!_infoCurrentContextDeletedAccounts.equals(_existingCurrentContextDeletedAccounts)) {
          return RoomOpenDelegate.ValidationResult(false, "current_context_deleted_accounts(com.tortelix.bridavik.repository.behavior.CurrentContextDeletedAccount).\n Expected:\n" + _infoCurrentContextDeletedAccounts + "\n" + " Found:\n" + _existingCurrentContextDeletedAccounts)
        }
        val _columnsNextDecisionPendingBasisDenials: MutableMap<String, h_2> = mutableMapOf()
        _columnsNextDecisionPendingBasisDenials.put("userId", h_2(1, 1, "userId", "TEXT", null, true))
        _columnsNextDecisionPendingBasisDenials.put("expectedInstanceId", h_2(2, 1, "expectedInstanceId", "TEXT", null, true))
        _columnsNextDecisionPendingBasisDenials.put("expectedVersion", h_2(0, 1, "expectedVersion", "INTEGER", null, true))
        _columnsNextDecisionPendingBasisDenials.put("requestId", h_2(0, 1, "requestId", "TEXT", null, true))
        _columnsNextDecisionPendingBasisDenials.put("insightId", h_2(0, 1, "insightId", "TEXT", null, true))
        val _foreignKeysNextDecisionPendingBasisDenials = BridavikHelpers.putAndCreateSet(_columnsNextDecisionPendingBasisDenials, "retentionExpiresAt", h_2(0, 1, "retentionExpiresAt", "INTEGER", null, true))
        val _indicesNextDecisionPendingBasisDenials: MutableSet<j> = mutableSetOf()
        _indicesNextDecisionPendingBasisDenials.add(j("index_next_decision_pending_basis_denials_retentionExpiresAt", false, b_2.A("retentionExpiresAt"), b_2.A("ASC")))
        val _infoNextDecisionPendingBasisDenials: k = k("next_decision_pending_basis_denials", _columnsNextDecisionPendingBasisDenials, _foreignKeysNextDecisionPendingBasisDenials, _indicesNextDecisionPendingBasisDenials)
        val _existingNextDecisionPendingBasisDenials: k = nd.k.s("next_decision_pending_basis_denials", connection)
        if (!_infoNextDecisionPendingBasisDenials.equals(_existingNextDecisionPendingBasisDenials)) {
          return RoomOpenDelegate.ValidationResult(false, "next_decision_pending_basis_denials(com.tortelix.bridavik.repository.behavior.NextDecisionPendingBasisDenial).\n Expected:\n" + _infoNextDecisionPendingBasisDenials + "\n" + " Found:\n" + _existingNextDecisionPendingBasisDenials)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema has no FTS shadow tables and no views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "current_context_snapshots", "current_context_epochs", "current_context_pending_clear", "current_context_pending_sets", "current_context_ended_sessions", "current_context_deleted_accounts", "next_decision_pending_basis_denials")
  }

  /**
   * false matches a schema with no foreign keys. A table missing from this list keeps its rows
   * after a clear.
   */
  public override fun clearAllTables() {
    super.performClear(false, "current_context_snapshots", "current_context_epochs", "current_context_pending_clear", "current_context_pending_sets", "current_context_ended_sessions", "current_context_deleted_accounts", "next_decision_pending_basis_denials")
  }

  public override fun getRequiredTypeConverterClasses(): Map<c_2, List<c_2>> {
    val __typeConvertersMap: MutableMap<c_2, List<c_2>> = mutableMapOf()
    // Only CurrentContextDao is registered, keyed by its class to the converters its
    // implementation requires.
    __typeConvertersMap.put(CurrentContextDao::class, CurrentContextDao_Impl.getRequiredConverters())
    return __typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<c_2> {
    val __autoMigrationSpecsSet: MutableSet<c_2> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<c_2, Any>): List<t8.a_2> {
    val autoMigrations: MutableList<t8.a_2> = mutableListOf()
    return autoMigrations
  }

  public override fun contextDao(): CurrentContextDao = _currentContextDao.getValue()
}
