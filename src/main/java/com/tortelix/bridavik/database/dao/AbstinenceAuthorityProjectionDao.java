/*
 * Room data access for per-user, per-metric projection rows: a one-shot suspending read, an
 * observable read, a replacing write and a per-user wipe. Reads and writes share the same
 * user-and-metric key, so get after an upsert returns the row just written.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.AbstinenceAuthorityProjection;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Keyed by user and metric; both lookups resolve to null when no projection exists.
 */
@Dao
public interface AbstinenceAuthorityProjectionDao {
    @Query("SELECT * FROM abstinence_authority_projection " +
            "WHERE userId = :userId AND metric = :metric")
    Object get(String userId, String metric, Continuation<? super AbstinenceAuthorityProjection> $completion);

    /**
     * The Flow runs the query again and emits whenever Room sees the table change, including
     * writes for other users or metrics.
     */
    @Query("SELECT * FROM abstinence_authority_projection " +
            "WHERE userId = :userId AND metric = :metric")
    Flow<AbstinenceAuthorityProjection> observe(String userId, String metric);

    /**
     * REPLACE deletes any row that conflicts on a key and then inserts this one, so a second
     * upsert for the same key overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsert(AbstinenceAuthorityProjection projection, Continuation<? super Unit> $completion);

    /**
     * Removes every metric for the user at once.
     */
    @Query("DELETE FROM abstinence_authority_projection WHERE userId = :userId")
    Object deleteByUser(String userId, Continuation<? super Unit> $completion);
}
