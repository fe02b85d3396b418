/*
 * Room access to yearly stats rows per user: a read by user and year, writes with REPLACE for one
 * row or a batch, and clears for one user or for all users.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopaminePornYearStats;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface DopaminePornYearStatsDao {
    @Query("SELECT * FROM dopamine_porn_year_stats WHERE userId = :userId AND statYear = :statYear LIMIT 1")
    Object getByUserAndYear(String userId, int statYear, Continuation<? super DopaminePornYearStats> $completion);

    /**
     * REPLACE deletes any conflicting row first, so writing the same year again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object upsert(DopaminePornYearStats stats, Continuation<? super Unit> $completion);

    /**
     * Each list element is written under the same replace rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<DopaminePornYearStats> statsList, Continuation<? super Unit> $completion);

    @Query("DELETE FROM dopamine_porn_year_stats WHERE userId = :userId")
    Object deleteAllByUser(String userId, Continuation<? super Unit> $completion);

    /**
     * Wipes the rows of every user, not only one.
     */
    @Query("DELETE FROM dopamine_porn_year_stats")
    Object clearAll(Continuation<? super Unit> $completion);
}
