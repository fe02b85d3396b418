/*
 * Room access to per-user reflection rows, read by date, date range, server id, activity ids and
 * behavior submission id. Rows are soft-deleted through isDeleted, but only the queries that name
 * isDeleted skip them; getAll, getAllOnce, getAllByDate, getByDateRange, the IncludingDeleted
 * variants and the MAX queries all see deleted rows. Deletes by date are hard deletes that return
 * the removed count. Two queries fill DailyVictoryInput and MonthOverviewInput from the column
 * names they select.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineReflection;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface DopamineReflectionDao {
    /**
     * The default strategy aborts on a key conflict.
     */
    @Insert
    Object insert(DopamineReflection reflection, Continuation<? super Long> $completion);

    /**
     * Returns the new row ids in list order; a key conflict throws.
     */
    @Insert
    Object insertAll(List<DopamineReflection> reflections, Continuation<? super List<Long>> $completion);

    @Update
    Object update(DopamineReflection reflection, Continuation<? super Unit> $completion);

    @Delete
    Object delete(DopamineReflection reflection, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId ORDER BY occurredAt ASC")
    Flow<List<DopamineReflection>> getAll(String userId);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId ORDER BY occurredAt ASC")
    Object getAllOnce(String userId, Continuation<? super List<DopamineReflection>> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND serverId = :serverId LIMIT 1")
    Object getByServerId(String userId, String serverId, Continuation<? super DopamineReflection> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND serverId IN (:serverIds)")
    Object getByServerIds(String userId, List<String> serverIds, Continuation<? super List<DopamineReflection>> $completion);

    /**
     * Ties on occurredAt fall back to createdAt and then reflectionId, which gives a fixed order.
     */
    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND occurredDate = :date ORDER BY occurredAt ASC, createdAt ASC, reflectionId ASC")
    Object getAllByDate(String userId, LocalDate date, Continuation<? super List<DopamineReflection>> $completion);

    /**
     * Ordered by reflectionId alone, not by time.
     */
    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND occurredDate = :date AND isDeleted = 0 ORDER BY reflectionId ASC")
    Object getNaturalByDate(String userId, LocalDate date, Continuation<? super List<DopamineReflection>> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND occurredDate = :date ORDER BY reflectionId ASC")
    Object getNaturalByDateIncludingDeleted(String userId, LocalDate date, Continuation<? super List<DopamineReflection>> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND behaviorSubmissionId = :behaviorSubmissionId AND isDeleted = 0 ORDER BY occurredAt ASC, createdAt ASC, reflectionId ASC")
    Object getByBehaviorSubmissionId(String userId, String behaviorSubmissionId, Continuation<? super List<DopamineReflection>> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND behaviorSubmissionId = :behaviorSubmissionId ORDER BY occurredAt ASC, createdAt ASC, reflectionId ASC")
    Object getByBehaviorSubmissionIdIncludingDeleted(String userId, String behaviorSubmissionId, Continuation<? super List<DopamineReflection>> $completion);

    @Query("DELETE FROM dopamine_reflections WHERE userId = :userId AND occurredDate = :date")
    Object deleteByUserAndDate(String userId, LocalDate date, Continuation<? super Integer> $completion);

    /**
     * Keeps rows whose activityId is in the list. A NULL activityId makes NOT IN yield NULL, so
     * those rows are kept too, and an empty list matches every row for the date.
     */
    @Query("DELETE FROM dopamine_reflections WHERE userId = :userId AND occurredDate = :date AND activityId NOT IN (:activityIds)")
    Object deleteByUserAndDateExcludingActivities(String userId, LocalDate date, List<String> activityIds, Continuation<? super Integer> $completion);

    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND occurredDate = :date AND activityId IN (:activityIds)")
    Object getByDateAndActivityIds(String userId, LocalDate date, List<String> activityIds, Continuation<? super List<DopamineReflection>> $completion);

    /**
     * Unordered and inclusive at both ends, with soft-deleted rows included.
     */
    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND occurredDate BETWEEN :startDate AND :endDate")
    Object getByDateRange(String userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<DopamineReflection>> $completion);

    /**
     * Counts soft-deleted rows as well.
     */
    @Query("SELECT COUNT(*) FROM dopamine_reflections WHERE userId = :userId")
    Object countByUser(String userId, Continuation<? super Integer> $completion);

    /**
     * Null when the user has no row with a negative totalScore.
     */
    @Query("SELECT MAX(occurredAt) FROM dopamine_reflections WHERE userId = :userId AND totalScore < 0")
    Object getLatestRelapseOccurredAt(String userId, Continuation<? super Long> $completion);

    /**
     * Example: for the listed activities, scores of -2 at time 100 and +3 at time 200 give 100,
     * because the positive row is filtered out.
     */
    @Query("SELECT MAX(occurredAt) FROM dopamine_reflections WHERE userId = :userId AND activityId IN (:activityIds) AND totalScore < 0")
    Object getLatestOccurredAtByActivityIds(String userId, List<String> activityIds, Continuation<? super Long> $completion);

    /**
     * Unlike the previous query there is no totalScore filter, and the bounds are longs compared
     * with occurredAt, inclusive at both ends.
     */
    @Query("SELECT MAX(occurredAt) FROM dopamine_reflections WHERE userId = :userId AND activityId IN (:activityIds) AND occurredAt BETWEEN :startDate AND :endDate")
    Object getLatestOccurredAtByActivityIdsInRange(String userId, List<String> activityIds, long startDate, long endDate, Continuation<? super Long> $completion);

    /**
     * Matches by reflectionId only and stamps updatedAt.
     */
    @Query("UPDATE dopamine_reflections SET isDeleted = 1, updatedAt = :updatedAt WHERE reflectionId = :reflectionId")
    Object softDelete(long reflectionId, long updatedAt, Continuation<? super Unit> $completion);

    /**
     * Columns from SELECT * are matched by name onto DailyVictoryInput; only live rows are read,
     * earliest first.
     */
    @Query("SELECT * FROM dopamine_reflections WHERE userId = :userId AND isDeleted = 0 ORDER BY occurredAt ASC")
    Object listDailyVictoryInputs(String userId, Continuation<? super List<DailyVictoryInput>> $completion);

    /**
     * Dates run newest first, but rows within one date run earliest first. Example: rows on day 2
     * at times 10 and 20 and on day 1 at time 5 come back as 10, 20, 5.
     */
    @Query("SELECT occurredDate AS occurredDate, occurredAt AS occurredAt FROM dopamine_reflections WHERE userId = :userId AND isDeleted = 0 AND occurredDate BETWEEN :startDate AND :endDate ORDER BY occurredDate DESC, occurredAt ASC, createdAt ASC, reflectionId ASC")
    Object listMonthOverviewInputs(String userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<MonthOverviewInput>> $completion);

    /**
     * Hard-deletes every row for the user.
     */
    @Query("DELETE FROM dopamine_reflections WHERE userId = :userId")
    Object deleteAllByUserId(String userId, Continuation<? super Unit> $completion);
}
