/*
 * Room access to per-user early-rise check-ins read by date, with an ignoring insert and an
 * aborting restore insert. None of these queries filter on isDeleted, so a soft-deleted check-in
 * still shows up in the lookups, in exists and in the counts.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.EarlyRiseCheckin;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface EarlyRiseCheckinDao {

    /**
     * Returns -1 instead of a row id when the check-in conflicts with a stored one, so a second
     * check-in for the same key is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insertIgnore(EarlyRiseCheckin checkin, Continuation<? super Long> $completion);

    /**
     * Throws on a key conflict instead of skipping the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertForRestore(EarlyRiseCheckin checkin, Continuation<? super Long> $completion);

    /**
     * Null when the date has no row.
     */
    @Query("SELECT * FROM early_rise_checkins WHERE userId = :userId AND checkinDate = :checkinDate")
    Object getByDate(String userId, LocalDate checkinDate, Continuation<? super EarlyRiseCheckin> $completion);

    @Query("SELECT * FROM early_rise_checkins WHERE userId = :userId ORDER BY checkinDate DESC")
    Object getAllByUser(String userId, Continuation<? super List<EarlyRiseCheckin>> $completion);

    @Query("SELECT * FROM early_rise_checkins WHERE userId = :userId AND serverId = :serverId LIMIT 1")
    Object getByServerId(String userId, String serverId, Continuation<? super EarlyRiseCheckin> $completion);

    @Query("SELECT * FROM early_rise_checkins WHERE userId = :userId AND serverId IN (:serverIds)")
    Object getByServerIds(String userId, List<String> serverIds, Continuation<? super List<EarlyRiseCheckin>> $completion);

    /**
     * Returns a count rather than a boolean, so 0 means absent.
     */
    @Query("SELECT COUNT(*) FROM early_rise_checkins WHERE userId = :userId AND checkinDate = :checkinDate")
    Object exists(String userId, LocalDate checkinDate, Continuation<? super Integer> $completion);

    /**
     * Both ends are inclusive. Example: a start and end six days apart cover seven dates, so the
     * count is at most seven when each date holds one row.
     */
    @Query("SELECT COUNT(*) FROM early_rise_checkins WHERE userId = :userId AND checkinDate BETWEEN :startDate AND :endDate")
    Object countInRange(String userId, LocalDate startDate, LocalDate endDate, Continuation<? super Integer> $completion);

    @Query("SELECT checkinDate FROM early_rise_checkins WHERE userId = :userId AND checkinDate BETWEEN :startDate AND :endDate ORDER BY checkinDate ASC")
    Object getDatesInRange(String userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<LocalDate>> $completion);

    @Query("SELECT COUNT(*) FROM early_rise_checkins WHERE userId = :userId")
    Object countByUser(String userId, Continuation<? super Integer> $completion);

    /**
     * Matches checkinId only and stamps updatedAt; the row still counts in the queries above.
     */
    @Query("UPDATE early_rise_checkins SET isDeleted = 1, updatedAt = :updatedAt WHERE checkinId = :checkinId")
    Object softDelete(long checkinId, long updatedAt, Continuation<? super Unit> $completion);

    /**
     * Hard-deletes every row for the user.
     */
    @Query("DELETE FROM early_rise_checkins WHERE userId = :userId")
    Object clearForUser(String userId, Continuation<? super Unit> $completion);
}
