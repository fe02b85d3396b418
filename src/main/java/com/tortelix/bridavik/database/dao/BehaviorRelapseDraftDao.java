package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorRelapseDraft;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface BehaviorRelapseDraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(BehaviorRelapseDraft draft, Continuation<? super Unit> $completion);

    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "ORDER BY createdAt DESC, requestId"
    )
    Object getAllByUser(String userId, Continuation<? super List<BehaviorRelapseDraft>> $completion);

    /**
     * Several drafts can share a submission id; the most recently created one wins, or null.
     */
    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "AND submissionId = :submissionId " +
            "ORDER BY createdAt DESC LIMIT 1"
    )
    Object get(String userId, String submissionId, Continuation<? super BehaviorRelapseDraft> $completion);

    /**
     * The same newest-first rule, keyed by the payload context JSON.
     */
    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "AND payloadContextJson = :payloadContextJson " +
            "ORDER BY createdAt DESC LIMIT 1"
    )
    Object getByContext(String userId, String payloadContextJson, Continuation<? super BehaviorRelapseDraft> $completion);

    /**
     * Matches only drafts flagged legacyRouteRecoverable; a draft without the flag is never
     * returned here.
     */
    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "AND legacyRouteRecoverable = 1 " +
            "ORDER BY createdAt DESC, requestId LIMIT 1"
    )
    Object getLegacyRouteRecoverable(String userId, Continuation<? super BehaviorRelapseDraft> $completion);

    /**
     * Matches on request id only, for every user, and returns the number of rows removed.
     */
    @Query("DELETE FROM behavior_relapse_drafts WHERE requestId = :requestId")
    Object delete(String requestId, Continuation<? super Integer> $completion);

    /**
     * Returns the number of drafts removed.
     */
    @Query("DELETE FROM behavior_relapse_drafts WHERE userId = :userId")
    Object deleteAllByUser(String userId, Continuation<? super Integer> $completion);
}
