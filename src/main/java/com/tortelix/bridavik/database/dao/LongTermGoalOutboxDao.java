/*
 * Room-backed outbox of goal commands per user. pending lists commands oldest first, command
 * returns the newest one for a clientGoalId, recordAttempt increments attempts and stamps
 * lastAttemptAt, and delete removes one command. recordAttempt and delete match on user and
 * clientRequestId and return the matched count.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface LongTermGoalOutboxDao {
    /**
     * REPLACE overwrites a stored command that conflicts on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(LongTermGoalOutboxEntity entity, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM long_term_goal_outbox WHERE userId = :userId ORDER BY createdAt ASC")
    Object pending(String userId, Continuation<? super List<LongTermGoalOutboxEntity>> $completion);

    @Query("SELECT * FROM long_term_goal_outbox WHERE userId = :userId AND clientGoalId = :clientGoalId ORDER BY createdAt DESC LIMIT 1")
    Object command(String userId, String clientGoalId, Continuation<? super LongTermGoalOutboxEntity> $completion);

    /**
     * Example: attempts goes from 2 to 3 and lastAttemptAt becomes now; the result is 0 if no
     * command has that request id.
     */
    @Query("UPDATE long_term_goal_outbox SET attempts = attempts + 1, lastAttemptAt = :now WHERE userId = :userId AND clientRequestId = :clientRequestId")
    Object recordAttempt(String userId, String clientRequestId, long now, Continuation<? super Integer> $completion);

    @Query("DELETE FROM long_term_goal_outbox WHERE userId = :userId AND clientRequestId = :clientRequestId")
    Object delete(String userId, String clientRequestId, Continuation<? super Integer> $completion);

    @Query("DELETE FROM long_term_goal_outbox WHERE userId = :userId")
    Object deleteAccount(String userId, Continuation<? super Unit> $completion);

    /**
     * Same statement as deleteAccount, taking the id under a separate name.
     */
    @Query("DELETE FROM long_term_goal_outbox WHERE userId = :quarantineUserId")
    Object deleteAccountQuarantine(String quarantineUserId, Continuation<? super Unit> $completion);
}
