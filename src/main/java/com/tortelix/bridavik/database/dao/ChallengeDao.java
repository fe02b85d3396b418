/*
 * Room access to per-user challenges, where userId is a long. The list, title and count queries
 * skip soft-deleted rows and return the newest created first; the server-id lookups also return
 * soft-deleted rows. Status changes are single UPDATE statements. Rows with status 1 or 2 are the
 * ones getActiveByUserAndTitle picks and closeLegacyActiveChallenges moves to 3, which is also the
 * value markCompleted writes; the three failure updates write 4. Most UPDATE statements also stamp
 * updatedAt, but closeLegacyActiveChallenges and updateCompletedCheckinCount do not.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.Challenge;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface ChallengeDao {

    /**
     * The default conflict strategy aborts; the returned long is the new row id.
     */
    @Insert
    Object insert(Challenge challenge, Continuation<? super Long> $completion);

    /**
     * Behaves like insert, with the abort made explicit: a restored row whose key already exists
     * throws instead of replacing the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertForRestore(Challenge challenge, Continuation<? super Long> $completion);

    /**
     * Matches by primary key and rewrites every column of that row.
     */
    @Update
    Object update(Challenge challenge, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM challenges WHERE userId = :userId AND isDeleted = 0 ORDER BY createdAt DESC")
    Object getAllByUser(long userId, Continuation<? super List<Challenge>> $completion);

    @Query("SELECT * FROM challenges WHERE userId = :userId AND isDeleted = 0 AND title = :title ORDER BY createdAt DESC")
    Object getAllByUserAndTitle(long userId, String title, Continuation<? super List<Challenge>> $completion);

    /**
     * Null when the title has no undeleted challenge in status 1 or 2.
     */
    @Query("SELECT * FROM challenges WHERE userId = :userId AND isDeleted = 0 AND title = :title AND status IN (1, 2) ORDER BY createdAt DESC LIMIT 1")
    Object getActiveByUserAndTitle(long userId, String title, Continuation<? super Challenge> $completion);

    @Query("SELECT * FROM challenges WHERE userId = :userId AND isDeleted = 0 AND title = :title ORDER BY createdAt DESC LIMIT 1")
    Object getLatestByUserAndTitle(long userId, String title, Continuation<? super Challenge> $completion);

    /**
     * Emits again on each table change, and emits null when no undeleted challenge has the title.
     */
    @Query("SELECT * FROM challenges WHERE userId = :userId AND isDeleted = 0 AND title = :title ORDER BY createdAt DESC LIMIT 1")
    Flow<Challenge> observeLatestByUserAndTitle(long userId, String title);

    /**
     * Unlike the list queries, this can return a soft-deleted row.
     */
    @Query("SELECT * FROM challenges WHERE userId = :userId AND serverId = :serverId LIMIT 1")
    Object getByServerId(long userId, String serverId, Continuation<? super Challenge> $completion);

    /**
     * Server ids with no match are simply absent from the result, and an empty input list gives an
     * empty result.
     */
    @Query("SELECT * FROM challenges WHERE userId = :userId AND serverId IN (:serverIds)")
    Object getByServerIds(long userId, List<String> serverIds, Continuation<? super List<Challenge>> $completion);

    @Query("SELECT COUNT(*) FROM challenges WHERE userId = :userId AND isDeleted = 0")
    Object countByUser(long userId, Continuation<? super Integer> $completion);

    /**
     * Affects every undeleted row in status 1 or 2 for the user, across all titles.
     */
    @Query("UPDATE challenges SET status = 3 WHERE userId = :userId AND isDeleted = 0 AND status IN (1, 2)")
    Object closeLegacyActiveChallenges(long userId, Continuation<? super Unit> $completion);

    @Query("UPDATE challenges SET status = 4, endedAt = :endedAt, updatedAt = :endedAt WHERE id = :id")
    Object markFailed(int id, long endedAt, Continuation<? super Unit> $completion);

    /**
     * Same as markFailed, but it also writes endedAt into masturbationAgainAt.
     */
    @Query("UPDATE challenges SET status = 4, endedAt = :endedAt, masturbationAgainAt = :endedAt, updatedAt = :endedAt WHERE id = :id")
    Object markMasturbationFailed(int id, long endedAt, Continuation<? super Unit> $completion);

    /**
     * Same as markFailed, but it also writes endedAt into pornAgainAt.
     */
    @Query("UPDATE challenges SET status = 4, endedAt = :endedAt, pornAgainAt = :endedAt, updatedAt = :endedAt WHERE id = :id")
    Object markPornFailed(int id, long endedAt, Continuation<? super Unit> $completion);

    /**
     * One timestamp fills completedAt, endedAt and updatedAt, and isCompleted becomes 1.
     */
    @Query("UPDATE challenges SET status = 3, isCompleted = 1, completedCheckinCount = :completedCheckinCount, completedAt = :completedAt, endedAt = :completedAt, updatedAt = :completedAt WHERE id = :id")
    Object markCompleted(int id, int completedCheckinCount, long completedAt, Continuation<? super Unit> $completion);

    @Query("UPDATE challenges SET completedCheckinCount = :completedCheckinCount WHERE id = :id")
    Object updateCompletedCheckinCount(int id, int completedCheckinCount, Continuation<? super Unit> $completion);

    /**
     * Parameters are bound by name, so callers must follow the signature order: lastCheckinDate,
     * then updatedAt.
     */
    @Query("UPDATE challenges SET updatedAt = :updatedAt, lastCheckinDate = :lastCheckinDate WHERE id = :id")
    Object updateStreakBaseline(int id, long lastCheckinDate, long updatedAt, Continuation<? super Unit> $completion);

    /**
     * Keeps the row, which drops out of the list and count queries but can still be found by
     * server id.
     */
    @Query("UPDATE challenges SET isDeleted = 1, updatedAt = :updatedAt WHERE id = :challengeId")
    Object softDelete(int challengeId, long updatedAt, Continuation<? super Unit> $completion);

    /**
     * Hard-deletes every row for the user, soft-deleted ones included.
     */
    @Query("DELETE FROM challenges WHERE userId = :userId")
    Object clearForUser(long userId, Continuation<? super Unit> $completion);
}
