/*
 * Room access to per-day activity clicks for a user: a first-write-wins insert, an overwriting
 * upsert, per-date reads and a per-date wipe. Every query is scoped by user and click date, so one
 * calendar day is the unit for reading and clearing.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.ActivityDailyClick;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.time.LocalDate;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface ActivityDailyClickDao {

    /**
     * With IGNORE, a row that conflicts on a key is skipped and the returned row id is -1, so a
     * caller can tell an existing click from a new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insertIgnore(ActivityDailyClick activityDailyClick, Continuation<? super Long> $completion);

    /**
     * REPLACE removes a conflicting row before inserting, so the returned row id belongs to the
     * freshly written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsert(ActivityDailyClick activityDailyClick, Continuation<? super Long> $completion);

    @Query("SELECT * FROM activity_daily_click WHERE userId = :userId AND clickDate = :clickDate")
    Object getByDate(String userId, LocalDate clickDate, Continuation<? super List<ActivityDailyClick>> $completion);

    /**
     * Emits the list again after any change to the table; an empty list means no clicks on that
     * date.
     */
    @Query("SELECT activityId FROM activity_daily_click WHERE userId = :userId AND clickDate = :clickDate")
    Flow<List<String>> observeClickedActivityIdsByDate(String userId, LocalDate clickDate);

    /**
     * Returns a count rather than a boolean, so 0 means absent.
     */
    @Query("SELECT COUNT(*) FROM activity_daily_click WHERE userId = :userId AND clickDate = :clickDate AND activityId = :activityId")
    Object exists(String userId, LocalDate clickDate, String activityId, Continuation<? super Integer> $completion);

    /**
     * Returns the number of rows removed, which is 0 when the day had no clicks.
     */
    @Query("DELETE FROM activity_daily_click WHERE userId = :userId AND clickDate = :clickDate")
    Object deleteByDate(String userId, LocalDate clickDate, Continuation<? super Integer> $completion);
}
