/*
 * Room access to per-user completion facts: a plain insert and a key-based update, a lookup by
 * source, a newest-first list and a server acknowledgement step. markServerReceived only touches a
 * row whose localUpdatedAt still equals the value it is given, so an edit made while a request was
 * in flight leaves the row unacknowledged.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface BehaviorCompletionFactDao {

    /**
     * The default conflict strategy aborts, so inserting a row whose key already exists throws.
     */
    @Insert
    Object insert(BehaviorCompletionFactEntity entity, Continuation<? super Unit> $completion);

    /**
     * Matches by primary key; nothing changes if the entity's key is not stored.
     */
    @Update
    Object update(BehaviorCompletionFactEntity entity, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM behavior_completion_facts WHERE userId = :userId AND sourceType = :sourceType AND sourceReferenceId = :sourceReferenceId LIMIT 1")
    Object getBySource(String userId, String sourceType, String sourceReferenceId, Continuation<? super BehaviorCompletionFactEntity> $completion);

    @Query("SELECT * FROM behavior_completion_facts WHERE userId = :userId ORDER BY completedAt DESC")
    Object getAllByUser(String userId, Continuation<? super List<BehaviorCompletionFactEntity>> $completion);

    /**
     * Sets syncStatus to 1 and returns the matched row count. Example: a request is sent with
     * localUpdatedAt 1000, the row is then edited to 1200, and the reply calls this with 1000, so
     * the result is 0 and the row is untouched.
     */
    @Query("UPDATE behavior_completion_facts SET serverUpdatedAt = :serverUpdatedAt, syncStatus = 1 " +
            "WHERE userId = :userId AND clientRequestId = :clientRequestId AND localUpdatedAt = :localUpdatedAt")
    Object markServerReceived(String userId, String clientRequestId, long localUpdatedAt, long serverUpdatedAt, Continuation<? super Integer> $completion);

    @Query("DELETE FROM behavior_completion_facts WHERE userId = :userId")
    Object deleteAllByUser(String userId, Continuation<? super Unit> $completion);
}
