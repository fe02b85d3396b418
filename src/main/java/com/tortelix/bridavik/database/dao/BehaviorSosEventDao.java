/*
 * Room access to per-user SOS events keyed by sosId: an insert, a readiness flag update, lookups,
 * a count and a wipe. getLatestPending picks the newest event whose focus session is still
 * incomplete and started no earlier than the given time.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorSosEvent;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface BehaviorSosEventDao {

    /**
     * The default conflict strategy aborts, so an event whose key is already stored throws.
     */
    @Insert
    Object insert(BehaviorSosEvent event, Continuation<? super Unit> $completion);

    /**
     * Sets recommendationReady to 1; an unknown sosId changes nothing.
     */
    @Query("UPDATE behavior_sos_events SET recommendationReady = 1 WHERE userId = :userId AND sosId = :sosId")
    Object markRecommendationReady(String userId, String sosId, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM behavior_sos_events WHERE userId = :userId AND sosId = :sosId")
    Object get(String userId, String sosId, Continuation<? super BehaviorSosEvent> $completion);

    /**
     * Example: with sinceStartedAt 5000 and incomplete events started at 4000, 6000 and 7000, the
     * one at 7000 is returned; the result is null when none qualify.
     */
    @Query("SELECT * FROM behavior_sos_events WHERE userId = :userId AND focusModeCompleted = 0 AND focusModeStartedAt >= :sinceStartedAt ORDER BY focusModeStartedAt DESC LIMIT 1")
    Object getLatestPending(String userId, long sinceStartedAt, Continuation<? super BehaviorSosEvent> $completion);

    @Query("SELECT * FROM behavior_sos_events WHERE userId = :userId ORDER BY focusModeStartedAt DESC")
    Object getAllByUser(String userId, Continuation<? super List<BehaviorSosEvent>> $completion);

    /**
     * Counts every stored event for the user, with no filter on completion.
     */
    @Query("SELECT COUNT(*) FROM behavior_sos_events WHERE userId = :userId")
    Object countByUser(String userId, Continuation<? super Integer> $completion);

    @Query("DELETE FROM behavior_sos_events WHERE userId = :userId")
    Object deleteByUser(String userId, Continuation<? super Unit> $completion);
}
