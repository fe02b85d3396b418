/*
 * Room access to a single stats snapshot per user: one-shot and observed reads, a replacing write,
 * and deletes for one user or for all. Reads take the first matching row and give null when none
 * exists.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface DopamineStatsSnapshotDao {
    @Query("SELECT * FROM dopamine_stats_snapshot WHERE userId = :userId LIMIT 1")
    Object getByUser(String userId, Continuation<? super DopamineStatsSnapshot> $completion);

    /**
     * Emits again after each table change, and emits null while no snapshot exists.
     */
    @Query("SELECT * FROM dopamine_stats_snapshot WHERE userId = :userId LIMIT 1")
    Flow<DopamineStatsSnapshot> observeByUser(String userId);

    /**
     * REPLACE overwrites a stored snapshot that conflicts on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsert(DopamineStatsSnapshot snapshot, Continuation<? super Unit> $completion);

    @Query("DELETE FROM dopamine_stats_snapshot WHERE userId = :userId")
    Object deleteByUser(String userId, Continuation<? super Unit> $completion);

    /**
     * Clears the snapshot of every user.
     */
    @Query("DELETE FROM dopamine_stats_snapshot")
    Object clearAll(Continuation<? super Unit> $completion);
}
