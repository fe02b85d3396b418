/*
 * Room access to one display snapshot row per user: a replacing write, a read, a dirty-flag
 * update, a recommendation update and a delete. The two UPDATE statements change only an existing
 * row, so they have no effect until upsert has stored one.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface RecoveryDisplaySnapshotDao {

    /**
     * REPLACE overwrites a stored snapshot that conflicts on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsert(RecoveryDisplaySnapshot snapshot, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM recovery_display_snapshot WHERE userId = :userId")
    Object getByUser(String userId, Continuation<? super RecoveryDisplaySnapshot> $completion);

    /**
     * Sets sourceDirty to 1 and writes cachedAt into updatedAt; for an unknown user nothing
     * changes and nothing is reported.
     */
    @Query("UPDATE recovery_display_snapshot SET sourceDirty = 1, updatedAt = :cachedAt WHERE userId = :userId")
    Object markDirty(String userId, long cachedAt, Continuation<? super Unit> $completion);

    /**
     * Returns the number of rows changed, which is 0 when the user has no snapshot yet.
     */
    @Query("UPDATE recovery_display_snapshot SET recommendationJson = :recommendationJson, updatedAt = :updatedAt WHERE userId = :userId")
    Object updateRecommendation(String userId, String recommendationJson, long updatedAt, Continuation<? super Integer> $completion);

    @Query("DELETE FROM recovery_display_snapshot WHERE userId = :userId")
    Object deleteByUser(String userId, Continuation<? super Unit> $completion);
}
