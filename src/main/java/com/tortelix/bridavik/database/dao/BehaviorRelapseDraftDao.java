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
            "ORDER BY updatedAt DESC"
    )
    Object getAllByUser(String userId, Continuation<? super List<BehaviorRelapseDraft>> $completion);

    /**
     * Several drafts can share a notification id; the most recently updated one wins, or null.
     */
    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "AND notificationId = :notificationId " +
            "ORDER BY updatedAt DESC LIMIT 1"
    )
    Object get(String userId, String notificationId, Continuation<? super BehaviorRelapseDraft> $completion);

    /**
     * The same newest-first rule, keyed by context hash.
     */
    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "AND contextHash = :contextHash " +
            "ORDER BY updatedAt DESC LIMIT 1"
    )
    Object getByContext(String userId, String contextHash, Continuation<? super BehaviorRelapseDraft> $completion);

    /**
     * Matches only the fixed openTargetHash literal; a draft stored under any other target string
     * is never returned here.
     */
    @Query(
        "SELECT * FROM behavior_relapse_drafts " +
            "WHERE userId = :userId " +
            "AND openTargetHash = 'main_feature_flow:behaviorRelapseFlow' " +
            "ORDER BY updatedAt DESC LIMIT 1"
    )
    Object getLegacyRouteRecoverable(String userId, Continuation<? super BehaviorRelapseDraft> $completion);

    /**
     * Matches on notification id only, for every user, and returns the number of rows removed.
     */
    @Query("DELETE FROM behavior_relapse_drafts WHERE notificationId = :notificationId")
    Object delete(String notificationId, Continuation<? super Integer> $completion);

    /**
     * Returns the number of drafts removed.
     */
    @Query("DELETE FROM behavior_relapse_drafts WHERE userId = :userId")
    Object deleteAllByUser(String userId, Continuation<? super Integer> $completion);
}
