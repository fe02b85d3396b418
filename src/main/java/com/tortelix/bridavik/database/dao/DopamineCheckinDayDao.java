/*
 * Room access to per-user daily check-in rows read by occurredDate, with soft deletion. The
 * by-date reads order by updatedAt and take one row, so if a date holds several rows the most
 * recently updated one wins. Reads skip soft-deleted rows by default; getByDateIncludingDeleted
 * and the server-id lookups do not.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineCheckinDay;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface DopamineCheckinDayDao {
    /**
     * The default strategy aborts on a key conflict; the result is the new row id.
     */
    @Insert
    Object insert(DopamineCheckinDay checkinDay, Continuation<? super Long> $completion);

    /**
     * Matches by primary key.
     */
    @Update
    Object update(DopamineCheckinDay checkinDay, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND occurredDate = :date AND isDeleted = 0 ORDER BY updatedAt DESC LIMIT 1")
    Object getByDate(String userId, LocalDate date, Continuation<? super DopamineCheckinDay> $completion);

    /**
     * If a soft-deleted row for the date was updated after the live one, this returns the deleted
     * row.
     */
    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND occurredDate = :date ORDER BY updatedAt DESC LIMIT 1")
    Object getByDateIncludingDeleted(String userId, LocalDate date, Continuation<? super DopamineCheckinDay> $completion);

    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND serverId = :serverId LIMIT 1")
    Object getByServerId(String userId, String serverId, Continuation<? super DopamineCheckinDay> $completion);

    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND serverId IN (:serverIds)")
    Object getByServerIds(String userId, List<String> serverIds, Continuation<? super List<DopamineCheckinDay>> $completion);

    /**
     * Emits null while the date has no live row, and emits again after each table change.
     */
    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND occurredDate = :date AND isDeleted = 0 ORDER BY updatedAt DESC LIMIT 1")
    Flow<DopamineCheckinDay> observeByDate(String userId, LocalDate date);

    /**
     * Matches by checkinDayId only and stamps updatedAt, which also moves the row to the front for
     * getByDateIncludingDeleted.
     */
    @Query("UPDATE dopamine_checkin_days SET isDeleted = 1, updatedAt = :updatedAt WHERE checkinDayId = :checkinDayId")
    Object softDelete(long checkinDayId, long updatedAt, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND isDeleted = 0 ORDER BY occurredDate ASC")
    Object getAllActiveByUser(String userId, Continuation<? super List<DopamineCheckinDay>> $completion);

    /**
     * BETWEEN is inclusive at both ends, so a one-day range uses the same date for start and end.
     */
    @Query("SELECT * FROM dopamine_checkin_days WHERE userId = :userId AND occurredDate BETWEEN :startDate AND :endDate AND isDeleted = 0 ORDER BY occurredDate ASC")
    Object getByDateRange(String userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<DopamineCheckinDay>> $completion);

    /**
     * There is no DISTINCT, so a date with several live rows appears once per row.
     */
    @Query("SELECT occurredDate FROM dopamine_checkin_days WHERE userId = :userId AND occurredDate BETWEEN :startDate AND :endDate AND isDeleted = 0 ORDER BY occurredDate ASC")
    Object getDatesInRange(String userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<LocalDate>> $completion);

    /**
     * Counts live rows only.
     */
    @Query("SELECT COUNT(*) FROM dopamine_checkin_days WHERE userId = :userId AND isDeleted = 0")
    Object countByUser(String userId, Continuation<? super Integer> $completion);

    @Query("DELETE FROM dopamine_checkin_days WHERE userId = :userId")
    Object deleteAllByUserId(String userId, Continuation<? super Unit> $completion);
}
