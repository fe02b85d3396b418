/*
 * Stores, changes and reads rows of the app_info table, each mapped to an AppInfo with an id, a
 * package name, an app name, a block flag kept as 1 or 0, and two long timestamps. Each public
 * method hands its work to performSuspending or createFlow on the shared RoomDatabase, which
 * supplies a SQLiteConnection to a private companion helper. Writes run as non-read-only inside a
 * transaction, one-shot reads run read-only outside one, and list queries return Flows that rerun
 * when app_info changes. Most operations use two helpers: a ...Query function that picks the SQL
 * text and a ...Statement function that prepares, binds, steps and closes it. Whole-entity insert,
 * update and delete go through three adapter fields built once per instance, while the narrower
 * updates and deletes bind their own arguments by position.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AppInfo
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION"])
class AppInfoDao_Impl(
    private val __db: RoomDatabase,
) : AppInfoDao {
  /**
   * Writes whole AppInfo rows. INSERT OR REPLACE makes SQLite remove any existing row that would
   * break a uniqueness constraint and then insert the new one, so inserting a clashing app
   * overwrites it instead of failing.
   */
  private val __insertAdapterOfAppInfo: EntityInsertAdapter<AppInfo> = object : EntityInsertAdapter<AppInfo>() {
    // nullif(?, 0) sends NULL rather than 0 for app_id, so an AppInfo with appId 0 never stores
    // the literal id 0. An appId of 7 is written as 7.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `app_info` (`app_id`,`package_name`,`app_name`,`block_status`,`created_time`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?)"

    // Bind positions follow the column list in createQuery, from 1 for app_id to 6 for
    // last_updated. Reordering only one side would store values in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: AppInfo) {
      statement.bindLong(1, entity.appId)
      statement.bindText(2, entity.packageName)
      statement.bindText(3, entity.appName)
      // The Boolean is stored as an integer, true as 1 and false as 0. The read paths turn it back
      // with a nonzero test, and the block_status = 1 and = 0 filters in the queries below depend
      // on this encoding.
      val _tmp: Int = if (entity.blockStatus) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      statement.bindLong(5, entity.createdTime)
      statement.bindLong(6, entity.lastUpdated)
    }
  }

  /**
   * Deletes by app_id alone. The other fields of the passed AppInfo play no part, and an id with
   * no row deletes nothing.
   */
  private val __deleteAdapterOfAppInfo: EntityDeleteOrUpdateAdapter<AppInfo> = object : EntityDeleteOrUpdateAdapter<AppInfo>() {
    protected override fun createQuery(): String = "DELETE FROM `app_info` WHERE `app_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppInfo) {
      statement.bindLong(1, entity.appId)
    }
  }

  private val __updateAdapterOfAppInfo: EntityDeleteOrUpdateAdapter<AppInfo> = object : EntityDeleteOrUpdateAdapter<AppInfo>() {
    // UPDATE OR ABORT stops this statement and undoes its change if the new values would break a
    // table constraint.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `app_info` SET `app_id` = ?,`package_name` = ?,`app_name` = ?,`block_status` = ?,`created_time` = ?,`last_updated` = ? WHERE `app_id` = ?"

    // Parameters 1 to 6 fill the SET list and 7 fills the WHERE clause. Because appId is bound in
    // both places, the row is found by its current id and keeps that id.
    protected override fun bind(statement: SQLiteStatement, entity: AppInfo) {
      statement.bindLong(1, entity.appId)
      statement.bindText(2, entity.packageName)
      statement.bindText(3, entity.appName)
      val _tmp: Int = if (entity.blockStatus) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      statement.bindLong(5, entity.createdTime)
      statement.bindLong(6, entity.lastUpdated)
      statement.bindLong(7, entity.appId)
    }
  }

  /**
   * Returns the row id that the insert adapter reports for the new row. The false, true flags
   * passed to performSuspending mark the call as not read-only and run it inside a transaction, as
   * in every write method of this class.
   */
  public override suspend fun insertApp(app: AppInfo): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        insertAppQuery(this@AppInfoDao_Impl, app, _connection)
      }

  /**
   * All apps go through one adapter call on one connection in the same transaction, so an
   * exception part way through does not leave half the batch committed.
   */
  public override suspend fun insertApps(apps: List<AppInfo>): Unit {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        insertAppsQuery(this@AppInfoDao_Impl, apps, _connection)
      }
  }

  /**
   * Matches on app.appId only. An app whose id is not in the table changes nothing and raises no
   * error here.
   */
  public override suspend fun updateApp(app: AppInfo): Unit {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        updateAppQuery(this@AppInfoDao_Impl, app, _connection)
      }
  }

  public override suspend fun deleteApp(app: AppInfo): Unit {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        deleteAppQuery(this@AppInfoDao_Impl, app, _connection)
      }
  }

  /**
   * Needs only the id, and uses its own DELETE statement rather than the delete adapter.
   */
  public override suspend fun deleteAppById(appId: Long): Unit {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        deleteAppByIdQuery(appId, _connection)
      }
  }

  /**
   * Changes only block_status and last_updated of the row with this id. The timestamp comes from
   * the caller; nothing here reads a clock. The helper takes the arguments in SQL parameter order
   * (blockStatus, lastUpdated, appId), not in the order of this signature.
   */
  public override suspend fun updateBlockStatus(
    appId: Long,
    blockStatus: Boolean,
    lastUpdated: Long,
  ): Unit {
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        updateBlockStatusQuery(blockStatus, lastUpdated, appId, _connection)
      }
  }

  /**
   * Every row with this package name is changed, not just the first, since the WHERE clause has no
   * limit.
   */
  public override suspend fun updateBlockStatusByPackageName(
    packageName: String,
    blockStatus: Boolean,
    lastUpdated: Long,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        updateBlockStatusByPackageNameQuery(blockStatus, lastUpdated, packageName, _connection)
      }

  /**
   * Sets one block state and timestamp on every row whose id is in appIds, in a single UPDATE
   * statement.
   */
  public override suspend fun updateBlockStatusBatch(
    appIds: List<Long>,
    blockStatus: Boolean,
    lastUpdated: Long,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        updateBlockStatusBatchQuery(blockStatus, lastUpdated, appIds, _connection)
      }

  /**
   * Without a filter, this sets the same block state and timestamp on every row of the table.
   */
  public override suspend fun updateAllBlockStatus(blockStatus: Boolean, lastUpdated: Long):
      Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        updateAllBlockStatusQuery(blockStatus, lastUpdated, _connection)
      }

  /**
   * Empties app_info in one statement inside a transaction.
   */
  public override suspend fun deleteAllApps(): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        deleteAllAppsQuery(_connection)
      }

  /**
   * The true, false flags mark the call read-only and run it outside a transaction. Every one-shot
   * read below uses the same pair.
   */
  public override suspend fun isAppExists(packageName: String): Boolean =
      performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        isAppExistsQuery(packageName, _connection)
      }

  public override suspend fun isAppBlocked(packageName: String): Boolean =
      performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        isAppBlockedQuery(packageName, _connection)
      }

  public override suspend fun getAppByPackageName(packageName: String): AppInfo? =
      performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        getAppByPackageNameQuery(packageName, _connection)
      }

  public override suspend fun getAppById(appId: Long): AppInfo? = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        getAppByIdQuery(appId, _connection)
      }

  /**
   * createFlow runs getAllAppsQuery once and runs it again to emit a fresh list each time Room
   * reports a change to a table in the array, here app_info. The writes in this class therefore
   * refresh collectors of this Flow.
   */
  public override fun getAllApps(): Flow<List<AppInfo>> = createFlow(__db, false, arrayOf("app_info")) { _connection: SQLiteConnection ->
        getAllAppsQuery(_connection)
      }

  public override fun getBlockedApps(): Flow<List<AppInfo>> = createFlow(__db, false,
      arrayOf("app_info")) { _connection: SQLiteConnection ->
        getBlockedAppsQuery(_connection)
      }

  public override fun getUnblockedApps(): Flow<List<AppInfo>> = createFlow(__db, false,
      arrayOf("app_info")) { _connection: SQLiteConnection ->
        getUnblockedAppsQuery(_connection)
      }

  /**
   * Counts only rows whose block_status is 1.
   */
  public override suspend fun getBlockedAppCount(): Int = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        getBlockedAppCountQuery(_connection)
      }

  public override suspend fun getBlockedPackageNames(): List<String> =
      performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        getBlockedPackageNamesQuery(_connection)
      }

  /**
   * The Flow reruns the search with the same searchQuery after each change to app_info. A new
   * search text needs a new call and a new Flow.
   */
  public override fun searchApps(searchQuery: String): Flow<List<AppInfo>> = createFlow(__db, false,
      arrayOf("app_info")) { _connection: SQLiteConnection ->
    searchAppsQuery(searchQuery, _connection)
  }

  public companion object {
    /**
     * Empty, because every column here maps to String, Long or Boolean, which are bound and read
     * directly without a TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Companion helpers cannot reach instance fields, so the helpers that use an adapter take the
     * DAO as _this.
     */
    private fun insertAppQuery(
      _this: AppInfoDao_Impl,
      app: AppInfo,
      _connection: SQLiteConnection,
    ): Long = insertAppStatement(_this, app, _connection)

    private fun insertAppsQuery(
      _this: AppInfoDao_Impl,
      apps: List<AppInfo>,
      _connection: SQLiteConnection,
    ): Unit = insertAppsStatement(_this, apps, _connection)

    private fun updateAppQuery(
      _this: AppInfoDao_Impl,
      app: AppInfo,
      _connection: SQLiteConnection,
    ): Unit = updateAppStatement(_this, app, _connection)

    private fun deleteAppQuery(
      _this: AppInfoDao_Impl,
      app: AppInfo,
      _connection: SQLiteConnection,
    ): Unit = deleteAppStatement(_this, app, _connection)

    private fun deleteAppByIdQuery(appId: Long, _connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM app_info WHERE app_id = ?"
      return deleteAppByIdStatement(_sql, appId, _connection)
    }

    private fun updateBlockStatusQuery(
      blockStatus: Boolean,
      lastUpdated: Long,
      appId: Long,
      _connection: SQLiteConnection,
    ): Unit {
      val _sql: String = "UPDATE app_info SET block_status = ?, last_updated = ? WHERE app_id = ?"
      return updateBlockStatusStatement(_sql, blockStatus, lastUpdated, appId, _connection)
    }

    private fun updateBlockStatusByPackageNameQuery(
      blockStatus: Boolean,
      lastUpdated: Long,
      packageName: String,
      _connection: SQLiteConnection,
    ): Unit {
      val _sql: String =
          "UPDATE app_info SET block_status = ?, last_updated = ? WHERE package_name = ?"
      return updateBlockStatusByPackageNameStatement(_sql, blockStatus, lastUpdated, packageName,
          _connection)
    }

    /**
     * The SQL is built on each call because the IN list length depends on appIds. For ids [4, 9,
     * 12], the text ends in "IN (?,?,?)".
     */
    private fun updateBlockStatusBatchQuery(
      blockStatus: Boolean,
      lastUpdated: Long,
      appIds: List<Long>,
      _connection: SQLiteConnection,
    ): Unit {
      val _stringBuilder: java.lang.StringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE app_info SET block_status = ?, last_updated = ? WHERE app_id IN (")
      val _inputSize: Int = appIds.size
      // One "?" placeholder per app id in the IN list
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      return updateBlockStatusBatchStatement(_sql, blockStatus, lastUpdated, appIds, _connection)
    }

    private fun updateAllBlockStatusQuery(
      blockStatus: Boolean,
      lastUpdated: Long,
      _connection: SQLiteConnection,
    ): Unit {
      val _sql: String = "UPDATE app_info SET block_status = ?, last_updated = ?"
      return updateAllBlockStatusStatement(_sql, blockStatus, lastUpdated, _connection)
    }

    private fun deleteAllAppsQuery(_connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM app_info"
      return deleteAllAppsStatement(_sql, _connection)
    }

    private fun isAppExistsQuery(packageName: String, _connection: SQLiteConnection): Boolean {
      // EXISTS always yields exactly one row holding 1 or 0, so the step in isAppExistsStatement
      // finds a row whether or not the package is stored.
      val _sql: String = "SELECT EXISTS(SELECT 1 FROM app_info WHERE package_name = ?)"
      return isAppExistsStatement(_sql, packageName, _connection)
    }

    private fun isAppBlockedQuery(packageName: String, _connection: SQLiteConnection): Boolean {
      // The block_status = 1 filter means a row comes back only for a blocked app. An unblocked or
      // unknown package gives no row, which isAppBlockedStatement turns into false.
      val _sql: String =
          "SELECT block_status FROM app_info WHERE package_name = ? AND block_status = 1 LIMIT 1"
      return isAppBlockedStatement(_sql, packageName, _connection)
    }

    private fun getAppByPackageNameQuery(packageName: String, _connection: SQLiteConnection):
        AppInfo? {
      // LIMIT 1 keeps a single row when several share a package name. Which one is returned is not
      // fixed, because the query has no ORDER BY.
      val _sql: String = "SELECT * FROM app_info WHERE package_name = ? LIMIT 1"
      return getAppByPackageNameStatement(_sql, packageName, _connection)
    }

    private fun getAppByIdQuery(appId: Long, _connection: SQLiteConnection): AppInfo? {
      // There is no LIMIT here, but getAppByIdStatement steps only once, so it reads at most the
      // first row.
      val _sql: String = "SELECT * FROM app_info WHERE app_id = ?"
      return getAppByIdStatement(_sql, appId, _connection)
    }

    private fun getAllAppsQuery(_connection: SQLiteConnection): List<AppInfo> {
      // Sorted by app_name using the column's collation, which is BINARY unless the table declares
      // another. Under BINARY, "Zoom" sorts before "apple".
      val _sql: String = "SELECT * FROM app_info ORDER BY app_name ASC"
      return getAllAppsStatement(_sql, _connection)
    }

    private fun getBlockedAppsQuery(_connection: SQLiteConnection): List<AppInfo> {
      val _sql: String = "SELECT * FROM app_info WHERE block_status = 1 ORDER BY app_name ASC"
      return getBlockedAppsStatement(_sql, _connection)
    }

    private fun getUnblockedAppsQuery(_connection: SQLiteConnection): List<AppInfo> {
      val _sql: String = "SELECT * FROM app_info WHERE block_status = 0 ORDER BY app_name ASC"
      return getUnblockedAppsStatement(_sql, _connection)
    }

    private fun getBlockedAppCountQuery(_connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(*) FROM app_info WHERE block_status = 1"
      return getBlockedAppCountStatement(_sql, _connection)
    }

    private fun getBlockedPackageNamesQuery(_connection: SQLiteConnection): List<String> {
      // No ORDER BY, so the names arrive in whatever order SQLite returns them.
      val _sql: String = "SELECT package_name FROM app_info WHERE block_status = 1"
      return getBlockedPackageNamesStatement(_sql, _connection)
    }

    private fun searchAppsQuery(query: String, _connection: SQLiteConnection): List<AppInfo> {
      // Each ? is wrapped in % on both sides, so the text matches anywhere in either column. The
      // query "cam" matches the app name "Camera" because LIKE ignores ASCII case by default. An
      // empty query becomes '%%' and matches every row, and a % or _ typed in the query acts as a
      // wildcard.
      val _sql: String =
          "SELECT * FROM app_info WHERE app_name LIKE '%' || ? || '%' OR package_name LIKE '%' || ? || '%' ORDER BY app_name ASC"
      // The search text appears twice in the SQL, so searchAppsStatement binds it at both position
      // 1 and position 2.
      return searchAppsStatement(_sql, query, _connection)
    }

    /**
     * insertAndReturnId runs the adapter's insert and yields the rowid SQLite reports for the
     * inserted row.
     */
    private fun insertAppStatement(
      _this: AppInfoDao_Impl,
      app: AppInfo,
      _connection: SQLiteConnection,
    ): Long = _this.__insertAdapterOfAppInfo.insertAndReturnId(_connection, app)

    /**
     * The adapter binds and runs the insert once for each element. An empty list writes nothing.
     */
    private fun insertAppsStatement(
      _this: AppInfoDao_Impl,
      apps: List<AppInfo>,
      _connection: SQLiteConnection,
    ): Unit {
      _this.__insertAdapterOfAppInfo.insert(_connection, apps)
    }

    private fun updateAppStatement(
      _this: AppInfoDao_Impl,
      app: AppInfo,
      _connection: SQLiteConnection,
    ): Unit {
      // handle reports how many rows changed, but that count is not passed on, so updateApp
      // returns Unit whether or not a row matched.
      _this.__updateAdapterOfAppInfo.handle(_connection, app)
    }

    private fun deleteAppStatement(
      _this: AppInfoDao_Impl,
      app: AppInfo,
      _connection: SQLiteConnection,
    ): Unit {
      _this.__deleteAdapterOfAppInfo.handle(_connection, app)
    }

    private fun deleteAppByIdStatement(
      _sql: String,
      appId: Long,
      _connection: SQLiteConnection,
    ): Unit {
      // Each hand-written statement helper below follows this prepare, bind, step, close order.
      // The finally block closes the statement even when binding or stepping throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite numbers positional parameters from 1, which is why the index starts at 1.
        _stmt.bindLong(_argIndex, appId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun updateBlockStatusStatement(
      _sql: String,
      blockStatus: Boolean,
      lastUpdated: Long,
      appId: Long,
      _connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (blockStatus) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lastUpdated)
        _argIndex = 3
        _stmt.bindLong(_argIndex, appId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun updateBlockStatusByPackageNameStatement(
      _sql: String,
      blockStatus: Boolean,
      lastUpdated: Long,
      packageName: String,
      _connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (blockStatus) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lastUpdated)
        _argIndex = 3
        _stmt.bindText(_argIndex, packageName)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * The caller must pass the same appIds list used to build _sql, because the number of
     * placeholders in the text has to equal the number of ids bound here.
     */
    private fun updateBlockStatusBatchStatement(
      _sql: String,
      blockStatus: Boolean,
      lastUpdated: Long,
      appIds: List<Long>,
      _connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (blockStatus) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lastUpdated)
        _argIndex = 3
        // Ids take positions from 3 on, after the two SET values. For [4, 9, 12] they land at
        // positions 3, 4 and 5, matching the three placeholders.
        for (_item: Long in appIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // One step runs the whole UPDATE. An UPDATE returns no row, so the result of step is not
        // used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun updateAllBlockStatusStatement(
      _sql: String,
      blockStatus: Boolean,
      lastUpdated: Long,
      _connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (blockStatus) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lastUpdated)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAllAppsStatement(_sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no WHERE clause, this single step removes every row of app_info.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun isAppExistsStatement(
      _sql: String,
      packageName: String,
      _connection: SQLiteConnection,
    ): Boolean {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packageName)
        val _result: Boolean
        // step returns true when a result row is available. Column 0 is the only column selected.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          // Any value other than 0 counts as true.
          _result = _tmp != 0
        } else {
          _result = false
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun isAppBlockedStatement(
      _sql: String,
      packageName: String,
      _connection: SQLiteConnection,
    ): Boolean {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packageName)
        val _result: Boolean
        // Since the SQL only returns rows with block_status = 1, a returned row always reads as
        // true here, and no row means false.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun getAppByPackageNameStatement(
      _sql: String,
      packageName: String,
      _connection: SQLiteConnection,
    ): AppInfo? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, packageName)
        // Column positions are looked up by name before stepping, because SELECT * returns columns
        // in the table's own order. getColumnIndexOrThrow throws if a column is missing, so a
        // renamed column fails at the first call instead of being read from the wrong position.
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "app_name")
        val _columnIndexOfBlockStatus: Int = getColumnIndexOrThrow(_stmt, "block_status")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "created_time")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: AppInfo?
        if (_stmt.step()) {
          val _tmpAppId: Long
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpAppName: String
          _tmpAppName = _stmt.getText(_columnIndexOfAppName)
          val _tmpBlockStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockStatus).toInt()
          // Same nonzero test as the other readers: a stored 1 becomes true and a stored 0 becomes
          // false.
          _tmpBlockStatus = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = AppInfo(appId = _tmpAppId, packageName = _tmpPackageName, appName =
              _tmpAppName, blockStatus = _tmpBlockStatus, createdTime = _tmpCreatedTime,
              lastUpdated = _tmpLastUpdated)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun getAppByIdStatement(
      _sql: String,
      appId: Long,
      _connection: SQLiteConnection,
    ): AppInfo? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the column lookups. Binding does not change the result columns,
        // so either order works.
        _stmt.bindLong(_argIndex, appId)
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "app_name")
        val _columnIndexOfBlockStatus: Int = getColumnIndexOrThrow(_stmt, "block_status")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "created_time")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: AppInfo?
        if (_stmt.step()) {
          val _tmpAppId: Long
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpAppName: String
          _tmpAppName = _stmt.getText(_columnIndexOfAppName)
          val _tmpBlockStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockStatus).toInt()
          _tmpBlockStatus = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = AppInfo(appId = _tmpAppId, packageName = _tmpPackageName, appName =
              _tmpAppName, blockStatus = _tmpBlockStatus, createdTime = _tmpCreatedTime,
              lastUpdated = _tmpLastUpdated)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Builds one AppInfo per row in the order the SQL sorts them. No rows give an empty list, not
     * null.
     */
    private fun getAllAppsStatement(_sql: String, _connection: SQLiteConnection): List<AppInfo> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "app_name")
        val _columnIndexOfBlockStatus: Int = getColumnIndexOrThrow(_stmt, "block_status")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "created_time")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: MutableList<AppInfo> = mutableListOf()
        // step advances one row per call and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: AppInfo
          val _tmpAppId: Long
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpAppName: String
          _tmpAppName = _stmt.getText(_columnIndexOfAppName)
          val _tmpBlockStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockStatus).toInt()
          _tmpBlockStatus = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _item = AppInfo(appId = _tmpAppId, packageName = _tmpPackageName, appName = _tmpAppName,
              blockStatus = _tmpBlockStatus, createdTime = _tmpCreatedTime, lastUpdated =
              _tmpLastUpdated)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun getBlockedAppsStatement(_sql: String, _connection: SQLiteConnection):
        List<AppInfo> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "app_name")
        val _columnIndexOfBlockStatus: Int = getColumnIndexOrThrow(_stmt, "block_status")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "created_time")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: MutableList<AppInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppInfo
          val _tmpAppId: Long
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpAppName: String
          _tmpAppName = _stmt.getText(_columnIndexOfAppName)
          val _tmpBlockStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockStatus).toInt()
          _tmpBlockStatus = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _item = AppInfo(appId = _tmpAppId, packageName = _tmpPackageName, appName = _tmpAppName,
              blockStatus = _tmpBlockStatus, createdTime = _tmpCreatedTime, lastUpdated =
              _tmpLastUpdated)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun getUnblockedAppsStatement(_sql: String, _connection: SQLiteConnection):
        List<AppInfo> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "app_name")
        val _columnIndexOfBlockStatus: Int = getColumnIndexOrThrow(_stmt, "block_status")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "created_time")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: MutableList<AppInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppInfo
          val _tmpAppId: Long
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpAppName: String
          _tmpAppName = _stmt.getText(_columnIndexOfAppName)
          val _tmpBlockStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockStatus).toInt()
          _tmpBlockStatus = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _item = AppInfo(appId = _tmpAppId, packageName = _tmpPackageName, appName = _tmpAppName,
              blockStatus = _tmpBlockStatus, createdTime = _tmpCreatedTime, lastUpdated =
              _tmpLastUpdated)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * COUNT(*) always returns one row. The else branch giving 0 is a fallback for a step that
     * yields nothing, and the Long count is narrowed to Int with toInt.
     */
    private fun getBlockedAppCountStatement(_sql: String, _connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun getBlockedPackageNamesStatement(_sql: String, _connection: SQLiteConnection):
        List<String> {
      // Reads column 0, the only column selected, as text for each row. No rows give an empty
      // list.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun searchAppsStatement(
      _sql: String,
      query: String,
      _connection: SQLiteConnection,
    ): List<AppInfo> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same text fills both LIKE patterns, one for app_name at position 1 and one for
        // package_name at position 2. Binding it only once would leave the second parameter unset.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfAppId: Int = getColumnIndexOrThrow(_stmt, "app_id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_stmt, "app_name")
        val _columnIndexOfBlockStatus: Int = getColumnIndexOrThrow(_stmt, "block_status")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "created_time")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _result: MutableList<AppInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppInfo
          val _tmpAppId: Long
          _tmpAppId = _stmt.getLong(_columnIndexOfAppId)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpAppName: String
          _tmpAppName = _stmt.getText(_columnIndexOfAppName)
          val _tmpBlockStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockStatus).toInt()
          _tmpBlockStatus = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _item = AppInfo(appId = _tmpAppId, packageName = _tmpPackageName, appName = _tmpAppName,
              blockStatus = _tmpBlockStatus, createdTime = _tmpCreatedTime, lastUpdated =
              _tmpLastUpdated)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
