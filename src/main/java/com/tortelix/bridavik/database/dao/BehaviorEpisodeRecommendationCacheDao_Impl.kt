/*
 * Caches behavior-episode recommendations in a Room database, together with anchor rows that mark
 * where a chain of recommendations starts for an episode. Two insert adapters turn entities into
 * bound INSERT OR REPLACE statements, and each query method binds its arguments, steps through the
 * result and rebuilds each row into a BehaviorEpisodeRecommendationCache by looking up columns by
 * name. Writes run on read-write connections inside a transaction, and reads run on read-only
 * connections without one. Each statement these methods prepare is closed in a finally block.
 * getNextDecisionHeads follows predecessor links out from the anchors with a recursive query to
 * find the rows that still carry a next decision and have no follow-up row.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationAnchor
import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationCache
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow

/**
 * Implements the DAO interface over one RoomDatabase, with a hand-written SQL string and manual
 * column mapping for each query; the only shared state is the database and the two insert
 * adapters, all fixed in init.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class BehaviorEpisodeRecommendationCacheDao_Impl(
  __db: RoomDatabase,
) : BehaviorEpisodeRecommendationCacheDao {
  /**
   * Every method goes through this database, either through performSuspending or
   * performInTransactionSuspending, so connection handling and transactions are left to Room.
   */
  private val __db: RoomDatabase

  /**
   * Writes one cache row per call; it is built once in init and reused by upsert.
   */
  private val __insertAdapterOfBehaviorEpisodeRecommendationCache:
      EntityInsertAdapter<BehaviorEpisodeRecommendationCache>

  /**
   * Writes one anchor row per call; it is built once in init and reused by anchor.
   */
  private val __insertAdapterOfBehaviorEpisodeRecommendationAnchor:
      EntityInsertAdapter<BehaviorEpisodeRecommendationAnchor>
  init {
    this.__db = __db
    // The adapter's SQL and its bind method must stay in step: the column list holds 15 names, and
    // bind fills placeholders 1 to 15 in that same order.
    this.__insertAdapterOfBehaviorEpisodeRecommendationCache = object :
        EntityInsertAdapter<BehaviorEpisodeRecommendationCache>() {
      // INSERT OR REPLACE deletes any existing row that collides with the new one on a primary or
      // unique key and then inserts the new row, so upsert never fails on a duplicate key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `behavior_episode_recommendation_cache` (`userId`,`episodeType`,`episodeId`,`slotKey`,`recommendationInstanceId`,`predecessorRecommendationInstanceId`,`actionKey`,`reasonCode`,`recommendationModelVersion`,`title`,`reason`,`estimatedDurationSeconds`,`generatedAt`,`cachedAt`,`nextDecisionJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding indices in SQLite start at 1. Index n here must name the same column as the nth
      // entry in createQuery's column list, or values will land in the wrong columns without any
      // error.
      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeRecommendationCache) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.episodeType)
        statement.bindText(3, entity.episodeId)
        statement.bindText(4, entity.slotKey)
        statement.bindText(5, entity.recommendationInstanceId)
        // The predecessor id is optional; a null becomes SQL NULL, which marks a row with no
        // predecessor and keeps it out of the recursive child step in getNextDecisionHeads.
        val _tmpPredecessorRecommendationInstanceId: String? =
            entity.predecessorRecommendationInstanceId
        if (_tmpPredecessorRecommendationInstanceId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPredecessorRecommendationInstanceId)
        }
        statement.bindText(7, entity.actionKey)
        statement.bindText(8, entity.reasonCode)
        statement.bindText(9, entity.recommendationModelVersion)
        statement.bindText(10, entity.title)
        statement.bindText(11, entity.reason)
        // The Int duration is widened to Long for storage. The read paths narrow it back with
        // toInt, so any value written from an Int comes back unchanged.
        statement.bindLong(12, entity.estimatedDurationSeconds.toLong())
        statement.bindLong(13, entity.generatedAt)
        statement.bindLong(14, entity.cachedAt)
        // nextDecisionJson is optional. Whether it is NULL decides if a row counts as a next
        // decision in getNextDecisionHeads, nextDecisions and allNextDecisions.
        val _tmpNextDecisionJson: String? = entity.nextDecisionJson
        if (_tmpNextDecisionJson == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpNextDecisionJson)
        }
      }
    }
    // The anchor adapter has only four columns, all bound as non-null text in the order of its
    // column list.
    this.__insertAdapterOfBehaviorEpisodeRecommendationAnchor = object :
        EntityInsertAdapter<BehaviorEpisodeRecommendationAnchor>() {
      // With OR REPLACE, re-anchoring under the same key overwrites the stored
      // recommendationInstanceId instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `behavior_episode_recommendation_anchor` (`userId`,`episodeType`,`episodeId`,`recommendationInstanceId`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: BehaviorEpisodeRecommendationAnchor) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.episodeType)
        statement.bindText(3, entity.episodeId)
        statement.bindText(4, entity.recommendationInstanceId)
      }
    }
  }

  /**
   * Read-only false and transaction true: the single insert runs in its own write transaction, so
   * a failure leaves the table unchanged.
   */
  public override suspend fun upsert(cache: BehaviorEpisodeRecommendationCache): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBehaviorEpisodeRecommendationCache.insert(_connection, cache)
  }

  /**
   * Records which recommendationInstanceId starts the chain for a user's episode;
   * getNextDecisionHeads uses these rows as the roots of its walk.
   */
  public override suspend fun anchor(anchor: BehaviorEpisodeRecommendationAnchor): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBehaviorEpisodeRecommendationAnchor.insert(_connection, anchor)
  }

  /**
   * Looks up the row for one user, episode type, episode id and slot key. If nothing matches it
   * returns null, and if several rows match only the first one SQLite steps to is returned.
   */
  public override suspend fun get(
    userId: String,
    episodeType: String,
    episodeId: String,
    slotKey: String,
  ): BehaviorEpisodeRecommendationCache? {
    val _sql: String =
        "SELECT * FROM behavior_episode_recommendation_cache WHERE userId=? AND episodeType=? AND episodeId=? AND slotKey=?"
    // Runs on a read-only connection without a transaction. The lambda's return value becomes the
    // return value of the method.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even if binding, a column lookup or row
      // decoding throws.
      try {
        _stmt.bindText(1, userId)
        _stmt.bindText(2, episodeType)
        _stmt.bindText(3, episodeId)
        _stmt.bindText(4, slotKey)
        // Columns are looked up by name, so the column order of SELECT * does not matter. If a
        // column is missing from the table, the lookup throws instead of returning wrong data.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEpisodeType: Int = getColumnIndexOrThrow(_stmt, "episodeType")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfSlotKey: Int = getColumnIndexOrThrow(_stmt, "slotKey")
        val _columnIndexOfRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "recommendationInstanceId")
        val _columnIndexOfPredecessorRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "predecessorRecommendationInstanceId")
        val _columnIndexOfActionKey: Int = getColumnIndexOrThrow(_stmt, "actionKey")
        val _columnIndexOfReasonCode: Int = getColumnIndexOrThrow(_stmt, "reasonCode")
        val _columnIndexOfRecommendationModelVersion: Int = getColumnIndexOrThrow(_stmt,
            "recommendationModelVersion")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfEstimatedDurationSeconds: Int = getColumnIndexOrThrow(_stmt,
            "estimatedDurationSeconds")
        val _columnIndexOfGeneratedAt: Int = getColumnIndexOrThrow(_stmt, "generatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _columnIndexOfNextDecisionJson: Int = getColumnIndexOrThrow(_stmt, "nextDecisionJson")
        // Only one step is taken. true means the cursor is on a matching row, and false means
        // there are no matches and the result is null.
        val _result: BehaviorEpisodeRecommendationCache?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEpisodeType: String
          _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpSlotKey: String
          _tmpSlotKey = _stmt.getText(_columnIndexOfSlotKey)
          val _tmpRecommendationInstanceId: String
          _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
          // Nullable columns are checked with isNull first and become Kotlin null. The other
          // columns are read directly as non-null values.
          val _tmpPredecessorRecommendationInstanceId: String?
          if (_stmt.isNull(_columnIndexOfPredecessorRecommendationInstanceId)) {
            _tmpPredecessorRecommendationInstanceId = null
          } else {
            _tmpPredecessorRecommendationInstanceId =
                _stmt.getText(_columnIndexOfPredecessorRecommendationInstanceId)
          }
          val _tmpActionKey: String
          _tmpActionKey = _stmt.getText(_columnIndexOfActionKey)
          val _tmpReasonCode: String
          _tmpReasonCode = _stmt.getText(_columnIndexOfReasonCode)
          val _tmpRecommendationModelVersion: String
          _tmpRecommendationModelVersion = _stmt.getText(_columnIndexOfRecommendationModelVersion)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpEstimatedDurationSeconds: Int
          // Stored as a 64-bit integer and narrowed to Int to match the entity's field type.
          _tmpEstimatedDurationSeconds = _stmt.getLong(_columnIndexOfEstimatedDurationSeconds).toInt()
          val _tmpGeneratedAt: Long
          _tmpGeneratedAt = _stmt.getLong(_columnIndexOfGeneratedAt)
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          val _tmpNextDecisionJson: String?
          if (_stmt.isNull(_columnIndexOfNextDecisionJson)) {
            _tmpNextDecisionJson = null
          } else {
            _tmpNextDecisionJson = _stmt.getText(_columnIndexOfNextDecisionJson)
          }
          _result =
              BehaviorEpisodeRecommendationCache(_tmpUserId,_tmpEpisodeType,_tmpEpisodeId,_tmpSlotKey,_tmpRecommendationInstanceId,_tmpPredecessorRecommendationInstanceId,_tmpActionKey,_tmpReasonCode,_tmpRecommendationModelVersion,_tmpTitle,_tmpReason,_tmpEstimatedDurationSeconds,_tmpGeneratedAt,_tmpCachedAt,_tmpNextDecisionJson)
        } else {
          _result = null
        }
        // Returns from the performSuspending lambda, not from get itself; its value then becomes
        // get's result.
        return@performSuspending _result
      } finally {
        // Closing releases the native statement. A statement left open would hold its resources on
        // the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Finds a cached row by its recommendation instance id, limited to one user. LIMIT 1 means at
   * most one row comes back, and when nothing matches the result is null.
   */
  public override suspend fun getByRecommendationId(userId: String,
      recommendationInstanceId: String): BehaviorEpisodeRecommendationCache? {
    val _sql: String =
        "SELECT * FROM behavior_episode_recommendation_cache WHERE userId=? AND recommendationInstanceId=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        _stmt.bindText(2, recommendationInstanceId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEpisodeType: Int = getColumnIndexOrThrow(_stmt, "episodeType")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfSlotKey: Int = getColumnIndexOrThrow(_stmt, "slotKey")
        val _columnIndexOfRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "recommendationInstanceId")
        val _columnIndexOfPredecessorRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "predecessorRecommendationInstanceId")
        val _columnIndexOfActionKey: Int = getColumnIndexOrThrow(_stmt, "actionKey")
        val _columnIndexOfReasonCode: Int = getColumnIndexOrThrow(_stmt, "reasonCode")
        val _columnIndexOfRecommendationModelVersion: Int = getColumnIndexOrThrow(_stmt,
            "recommendationModelVersion")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfEstimatedDurationSeconds: Int = getColumnIndexOrThrow(_stmt,
            "estimatedDurationSeconds")
        val _columnIndexOfGeneratedAt: Int = getColumnIndexOrThrow(_stmt, "generatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _columnIndexOfNextDecisionJson: Int = getColumnIndexOrThrow(_stmt, "nextDecisionJson")
        val _result: BehaviorEpisodeRecommendationCache?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEpisodeType: String
          _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpSlotKey: String
          _tmpSlotKey = _stmt.getText(_columnIndexOfSlotKey)
          val _tmpRecommendationInstanceId: String
          _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
          val _tmpPredecessorRecommendationInstanceId: String?
          if (_stmt.isNull(_columnIndexOfPredecessorRecommendationInstanceId)) {
            _tmpPredecessorRecommendationInstanceId = null
          } else {
            _tmpPredecessorRecommendationInstanceId =
                _stmt.getText(_columnIndexOfPredecessorRecommendationInstanceId)
          }
          val _tmpActionKey: String
          _tmpActionKey = _stmt.getText(_columnIndexOfActionKey)
          val _tmpReasonCode: String
          _tmpReasonCode = _stmt.getText(_columnIndexOfReasonCode)
          val _tmpRecommendationModelVersion: String
          _tmpRecommendationModelVersion = _stmt.getText(_columnIndexOfRecommendationModelVersion)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpEstimatedDurationSeconds: Int
          _tmpEstimatedDurationSeconds = _stmt.getLong(_columnIndexOfEstimatedDurationSeconds).toInt()
          val _tmpGeneratedAt: Long
          _tmpGeneratedAt = _stmt.getLong(_columnIndexOfGeneratedAt)
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          val _tmpNextDecisionJson: String?
          if (_stmt.isNull(_columnIndexOfNextDecisionJson)) {
            _tmpNextDecisionJson = null
          } else {
            _tmpNextDecisionJson = _stmt.getText(_columnIndexOfNextDecisionJson)
          }
          _result =
              BehaviorEpisodeRecommendationCache(_tmpUserId,_tmpEpisodeType,_tmpEpisodeId,_tmpSlotKey,_tmpRecommendationInstanceId,_tmpPredecessorRecommendationInstanceId,_tmpActionKey,_tmpReasonCode,_tmpRecommendationModelVersion,_tmpTitle,_tmpReason,_tmpEstimatedDurationSeconds,_tmpGeneratedAt,_tmpCachedAt,_tmpNextDecisionJson)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows for one episode that still carry a next decision and are not followed by
   * another such row. The list holds zero, one or two rows, because the query ends with LIMIT 2.
   */
  public override suspend fun getNextDecisionHeads(
    userId: String,
    episodeType: String,
    episodeId: String,
  ): List<BehaviorEpisodeRecommendationCache> {
    // The recursive part starts from the episode's anchor ids and adds every cache row in the same
    // episode whose predecessor is already reachable and whose nextDecisionJson is set. UNION
    // drops duplicates, which stops a cycle of predecessor links from looping forever. A candidate
    // must belong to the episode and have nextDecisionJson. It must be reachable, unless the
    // episode has no anchor at all, in which case the reachability test is skipped. It is excluded
    // if another row in the episode has slotKey equal to its instance id and a non-null
    // nextDecisionJson.
    val _sql: String =
        "WITH RECURSIVE reachable(id) AS (SELECT recommendationInstanceId FROM behavior_episode_recommendation_anchor WHERE userId=? AND episodeType=? AND episodeId=? UNION SELECT child.recommendationInstanceId FROM behavior_episode_recommendation_cache child JOIN reachable ON child.predecessorRecommendationInstanceId=reachable.id WHERE child.userId=? AND child.episodeType=? AND child.episodeId=? AND child.nextDecisionJson IS NOT NULL) SELECT candidate.* FROM behavior_episode_recommendation_cache AS candidate WHERE candidate.userId=? AND candidate.episodeType=? AND candidate.episodeId=? AND (NOT EXISTS (SELECT 1 FROM behavior_episode_recommendation_anchor WHERE userId=? AND episodeType=? AND episodeId=?) OR candidate.recommendationInstanceId IN (SELECT id FROM reachable)) AND candidate.nextDecisionJson IS NOT NULL AND NOT EXISTS (SELECT 1 FROM behavior_episode_recommendation_cache AS child WHERE child.userId=candidate.userId AND child.episodeType=candidate.episodeType AND child.episodeId=candidate.episodeId AND child.slotKey=candidate.recommendationInstanceId AND child.nextDecisionJson IS NOT NULL) LIMIT 2"
    // Worked example: anchor A. Row A has JSON. Row B has predecessor A, slotKey "A" and JSON.
    // reachable becomes {A, B}. A drops out because B's slotKey equals A's id, so the result is
    // [B].
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The twelve placeholders fall into four groups of user, episode type and episode id,
        // bound in the order they appear in the SQL: the anchor seed, the recursive child filter,
        // the candidate filter, and the check that an anchor exists.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, episodeType)
        _argIndex = 3
        _stmt.bindText(_argIndex, episodeId)
        // Positions 4 to 6 limit the recursive step to children in the same user and episode, so
        // links across episodes are never followed.
        _argIndex = 4
        _stmt.bindText(_argIndex, userId)
        _argIndex = 5
        _stmt.bindText(_argIndex, episodeType)
        _argIndex = 6
        _stmt.bindText(_argIndex, episodeId)
        // Positions 7 to 9 limit the candidate rows to the requested episode.
        _argIndex = 7
        _stmt.bindText(_argIndex, userId)
        _argIndex = 8
        _stmt.bindText(_argIndex, episodeType)
        _argIndex = 9
        _stmt.bindText(_argIndex, episodeId)
        // Positions 10 to 12 feed the NOT EXISTS anchor test. Without an anchor row every
        // candidate passes, and with one only reachable ids pass.
        _argIndex = 10
        _stmt.bindText(_argIndex, userId)
        _argIndex = 11
        _stmt.bindText(_argIndex, episodeType)
        _argIndex = 12
        _stmt.bindText(_argIndex, episodeId)
        // Both the recursive query and the final SELECT return candidate.*, so the cache table's
        // column names resolve exactly as in the single-row lookups.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEpisodeType: Int = getColumnIndexOrThrow(_stmt, "episodeType")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfSlotKey: Int = getColumnIndexOrThrow(_stmt, "slotKey")
        val _columnIndexOfRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "recommendationInstanceId")
        val _columnIndexOfPredecessorRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "predecessorRecommendationInstanceId")
        val _columnIndexOfActionKey: Int = getColumnIndexOrThrow(_stmt, "actionKey")
        val _columnIndexOfReasonCode: Int = getColumnIndexOrThrow(_stmt, "reasonCode")
        val _columnIndexOfRecommendationModelVersion: Int = getColumnIndexOrThrow(_stmt,
            "recommendationModelVersion")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfEstimatedDurationSeconds: Int = getColumnIndexOrThrow(_stmt,
            "estimatedDurationSeconds")
        val _columnIndexOfGeneratedAt: Int = getColumnIndexOrThrow(_stmt, "generatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _columnIndexOfNextDecisionJson: Int = getColumnIndexOrThrow(_stmt, "nextDecisionJson")
        // Starts empty, so an episode with no qualifying rows returns an empty list rather than
        // null.
        val _result: MutableList<BehaviorEpisodeRecommendationCache> = mutableListOf()
        // Each step that returns true gives one row. Because of LIMIT 2, this loop runs at most
        // twice.
        while (_stmt.step()) {
          val _item: BehaviorEpisodeRecommendationCache
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEpisodeType: String
          _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpSlotKey: String
          _tmpSlotKey = _stmt.getText(_columnIndexOfSlotKey)
          val _tmpRecommendationInstanceId: String
          _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
          val _tmpPredecessorRecommendationInstanceId: String?
          if (_stmt.isNull(_columnIndexOfPredecessorRecommendationInstanceId)) {
            _tmpPredecessorRecommendationInstanceId = null
          } else {
            _tmpPredecessorRecommendationInstanceId =
                _stmt.getText(_columnIndexOfPredecessorRecommendationInstanceId)
          }
          val _tmpActionKey: String
          _tmpActionKey = _stmt.getText(_columnIndexOfActionKey)
          val _tmpReasonCode: String
          _tmpReasonCode = _stmt.getText(_columnIndexOfReasonCode)
          val _tmpRecommendationModelVersion: String
          _tmpRecommendationModelVersion = _stmt.getText(_columnIndexOfRecommendationModelVersion)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpEstimatedDurationSeconds: Int
          _tmpEstimatedDurationSeconds = _stmt.getLong(_columnIndexOfEstimatedDurationSeconds).toInt()
          val _tmpGeneratedAt: Long
          _tmpGeneratedAt = _stmt.getLong(_columnIndexOfGeneratedAt)
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          val _tmpNextDecisionJson: String?
          if (_stmt.isNull(_columnIndexOfNextDecisionJson)) {
            _tmpNextDecisionJson = null
          } else {
            _tmpNextDecisionJson = _stmt.getText(_columnIndexOfNextDecisionJson)
          }
          _item =
              BehaviorEpisodeRecommendationCache(_tmpUserId,_tmpEpisodeType,_tmpEpisodeId,_tmpSlotKey,_tmpRecommendationInstanceId,_tmpPredecessorRecommendationInstanceId,_tmpActionKey,_tmpReasonCode,_tmpRecommendationModelVersion,_tmpTitle,_tmpReason,_tmpEstimatedDurationSeconds,_tmpGeneratedAt,_tmpCachedAt,_tmpNextDecisionJson)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every cache row for the user that has nextDecisionJson set, across all episodes and
   * slots, in the order SQLite returns them. The list is empty when there are none.
   */
  public override suspend fun nextDecisions(userId: String):
      List<BehaviorEpisodeRecommendationCache> {
    // No anchor or predecessor filtering happens here, unlike getNextDecisionHeads, so rows that
    // have been followed by others are included too.
    val _sql: String = "SELECT * FROM behavior_episode_recommendation_cache WHERE userId=? AND nextDecisionJson IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEpisodeType: Int = getColumnIndexOrThrow(_stmt, "episodeType")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfSlotKey: Int = getColumnIndexOrThrow(_stmt, "slotKey")
        val _columnIndexOfRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "recommendationInstanceId")
        val _columnIndexOfPredecessorRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "predecessorRecommendationInstanceId")
        val _columnIndexOfActionKey: Int = getColumnIndexOrThrow(_stmt, "actionKey")
        val _columnIndexOfReasonCode: Int = getColumnIndexOrThrow(_stmt, "reasonCode")
        val _columnIndexOfRecommendationModelVersion: Int = getColumnIndexOrThrow(_stmt,
            "recommendationModelVersion")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfEstimatedDurationSeconds: Int = getColumnIndexOrThrow(_stmt,
            "estimatedDurationSeconds")
        val _columnIndexOfGeneratedAt: Int = getColumnIndexOrThrow(_stmt, "generatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _columnIndexOfNextDecisionJson: Int = getColumnIndexOrThrow(_stmt, "nextDecisionJson")
        val _result: MutableList<BehaviorEpisodeRecommendationCache> = mutableListOf()
        while (_stmt.step()) {
          val _item: BehaviorEpisodeRecommendationCache
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEpisodeType: String
          _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpSlotKey: String
          _tmpSlotKey = _stmt.getText(_columnIndexOfSlotKey)
          val _tmpRecommendationInstanceId: String
          _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
          val _tmpPredecessorRecommendationInstanceId: String?
          if (_stmt.isNull(_columnIndexOfPredecessorRecommendationInstanceId)) {
            _tmpPredecessorRecommendationInstanceId = null
          } else {
            _tmpPredecessorRecommendationInstanceId =
                _stmt.getText(_columnIndexOfPredecessorRecommendationInstanceId)
          }
          val _tmpActionKey: String
          _tmpActionKey = _stmt.getText(_columnIndexOfActionKey)
          val _tmpReasonCode: String
          _tmpReasonCode = _stmt.getText(_columnIndexOfReasonCode)
          val _tmpRecommendationModelVersion: String
          _tmpRecommendationModelVersion = _stmt.getText(_columnIndexOfRecommendationModelVersion)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpEstimatedDurationSeconds: Int
          _tmpEstimatedDurationSeconds = _stmt.getLong(_columnIndexOfEstimatedDurationSeconds).toInt()
          val _tmpGeneratedAt: Long
          _tmpGeneratedAt = _stmt.getLong(_columnIndexOfGeneratedAt)
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          val _tmpNextDecisionJson: String?
          if (_stmt.isNull(_columnIndexOfNextDecisionJson)) {
            _tmpNextDecisionJson = null
          } else {
            _tmpNextDecisionJson = _stmt.getText(_columnIndexOfNextDecisionJson)
          }
          _item =
              BehaviorEpisodeRecommendationCache(_tmpUserId,_tmpEpisodeType,_tmpEpisodeId,_tmpSlotKey,_tmpRecommendationInstanceId,_tmpPredecessorRecommendationInstanceId,_tmpActionKey,_tmpReasonCode,_tmpRecommendationModelVersion,_tmpTitle,_tmpReason,_tmpEstimatedDurationSeconds,_tmpGeneratedAt,_tmpCachedAt,_tmpNextDecisionJson)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as nextDecisions but without a user filter, so it returns rows with nextDecisionJson from
   * every user in the table.
   */
  public override suspend fun allNextDecisions(): List<BehaviorEpisodeRecommendationCache> {
    // No placeholders, so nothing is bound before stepping.
    val _sql: String = "SELECT * FROM behavior_episode_recommendation_cache WHERE nextDecisionJson IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEpisodeType: Int = getColumnIndexOrThrow(_stmt, "episodeType")
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episodeId")
        val _columnIndexOfSlotKey: Int = getColumnIndexOrThrow(_stmt, "slotKey")
        val _columnIndexOfRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "recommendationInstanceId")
        val _columnIndexOfPredecessorRecommendationInstanceId: Int = getColumnIndexOrThrow(_stmt,
            "predecessorRecommendationInstanceId")
        val _columnIndexOfActionKey: Int = getColumnIndexOrThrow(_stmt, "actionKey")
        val _columnIndexOfReasonCode: Int = getColumnIndexOrThrow(_stmt, "reasonCode")
        val _columnIndexOfRecommendationModelVersion: Int = getColumnIndexOrThrow(_stmt,
            "recommendationModelVersion")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfEstimatedDurationSeconds: Int = getColumnIndexOrThrow(_stmt,
            "estimatedDurationSeconds")
        val _columnIndexOfGeneratedAt: Int = getColumnIndexOrThrow(_stmt, "generatedAt")
        val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
        val _columnIndexOfNextDecisionJson: Int = getColumnIndexOrThrow(_stmt, "nextDecisionJson")
        val _result: MutableList<BehaviorEpisodeRecommendationCache> = mutableListOf()
        while (_stmt.step()) {
          val _item: BehaviorEpisodeRecommendationCache
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEpisodeType: String
          _tmpEpisodeType = _stmt.getText(_columnIndexOfEpisodeType)
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpSlotKey: String
          _tmpSlotKey = _stmt.getText(_columnIndexOfSlotKey)
          val _tmpRecommendationInstanceId: String
          _tmpRecommendationInstanceId = _stmt.getText(_columnIndexOfRecommendationInstanceId)
          val _tmpPredecessorRecommendationInstanceId: String?
          if (_stmt.isNull(_columnIndexOfPredecessorRecommendationInstanceId)) {
            _tmpPredecessorRecommendationInstanceId = null
          } else {
            _tmpPredecessorRecommendationInstanceId =
                _stmt.getText(_columnIndexOfPredecessorRecommendationInstanceId)
          }
          val _tmpActionKey: String
          _tmpActionKey = _stmt.getText(_columnIndexOfActionKey)
          val _tmpReasonCode: String
          _tmpReasonCode = _stmt.getText(_columnIndexOfReasonCode)
          val _tmpRecommendationModelVersion: String
          _tmpRecommendationModelVersion = _stmt.getText(_columnIndexOfRecommendationModelVersion)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpEstimatedDurationSeconds: Int
          _tmpEstimatedDurationSeconds = _stmt.getLong(_columnIndexOfEstimatedDurationSeconds).toInt()
          val _tmpGeneratedAt: Long
          _tmpGeneratedAt = _stmt.getLong(_columnIndexOfGeneratedAt)
          val _tmpCachedAt: Long
          _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
          val _tmpNextDecisionJson: String?
          if (_stmt.isNull(_columnIndexOfNextDecisionJson)) {
            _tmpNextDecisionJson = null
          } else {
            _tmpNextDecisionJson = _stmt.getText(_columnIndexOfNextDecisionJson)
          }
          _item =
              BehaviorEpisodeRecommendationCache(_tmpUserId,_tmpEpisodeType,_tmpEpisodeId,_tmpSlotKey,_tmpRecommendationInstanceId,_tmpPredecessorRecommendationInstanceId,_tmpActionKey,_tmpReasonCode,_tmpRecommendationModelVersion,_tmpTitle,_tmpReason,_tmpEstimatedDurationSeconds,_tmpGeneratedAt,_tmpCachedAt,_tmpNextDecisionJson)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all cache rows for one user. Anchor rows are left alone; deleteAnchorByUser clears
   * those.
   */
  public override suspend fun deleteCacheByUser(userId: String) {
    val _sql: String = "DELETE FROM behavior_episode_recommendation_cache WHERE userId=?"
    // Read-only false and transaction true: the delete runs as its own write transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        // A single step runs the DELETE; the statement returns no rows, so the step's return value
        // is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the cache row or rows that have this recommendation instance id for this user.
   * Matching no rows does nothing and does not fail.
   */
  public override suspend fun deleteByRecommendationId(userId: String, recommendationInstanceId: String) {
    val _sql: String = "DELETE FROM behavior_episode_recommendation_cache WHERE userId=? AND recommendationInstanceId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Position 1 is the user and position 2 is the instance id, matching the order of the
        // placeholders in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, recommendationInstanceId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all anchor rows for one user. Afterwards getNextDecisionHeads treats that user's
   * episodes as unanchored and skips the reachability test.
   */
  public override suspend fun deleteAnchorByUser(userId: String) {
    val _sql: String = "DELETE FROM behavior_episode_recommendation_anchor WHERE userId=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun deleteByUser(userId: String): Unit =
      performInTransactionSuspending(__db) {
    // If the body throws, the transaction is rolled back, so none of its writes are kept.
    super@BehaviorEpisodeRecommendationCacheDao_Impl.deleteByUser(userId)
  }

  /**
   * Room asks this for the type converters the DAO needs.
   */
  public companion object {
    /**
     * Empty because every column maps directly to String, Int or Long, so no converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
