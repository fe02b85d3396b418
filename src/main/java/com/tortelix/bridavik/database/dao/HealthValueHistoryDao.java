/*
 * Room access to per-user health values stored under a date string: observed and one-shot reads of
 * the full history, of one date, of a date range and of the latest entry, plus a replacing write
 * and deletes. The range and latest queries compare the date column as text, so their order
 * follows calendar order only when the stored strings sort that way, as a zero-padded
 * year-month-day form does.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.HealthValueHistory;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface HealthValueHistoryDao {
    
    @Query("SELECT * FROM health_value_history WHERE userId = :userId ORDER BY date DESC")
    Flow<List<HealthValueHistory>> getHealthValueHistory(String userId);
    
    @Query("SELECT * FROM health_value_history WHERE userId = :userId ORDER BY date DESC")
    Object getHealthValueHistoryOnce(String userId, Continuation<? super List<HealthValueHistory>> $completion);
    
    /**
     * Emits null while no value exists for that date, and emits again on each table change.
     */
    @Query("SELECT * FROM health_value_history WHERE userId = :userId AND date = :date LIMIT 1")
    Flow<HealthValueHistory> getHealthValueByDateFlow(String userId, String date);
    
    /**
     * Reads only the healthValue column; the result is null when the date has no row.
     */
    @Query("SELECT healthValue FROM health_value_history WHERE userId = :userId AND date = :date LIMIT 1")
    Object getHealthValueByDate(String userId, String date, Continuation<? super Integer> $completion);
    
    /**
     * BETWEEN on strings compares lexicographically and is inclusive at both ends.
     */
    @Query("SELECT * FROM health_value_history WHERE userId = :userId AND date BETWEEN :startDate AND :endDate ORDER BY date ASC")
    Flow<List<HealthValueHistory>> getHealthValueInRangeFlow(String userId, String startDate, String endDate);
    
    @Query("SELECT * FROM health_value_history WHERE userId = :userId AND date BETWEEN :startDate AND :endDate ORDER BY date ASC")
    Object getHealthValueInRange(String userId, String startDate, String endDate, Continuation<? super List<HealthValueHistory>> $completion);
    
    /**
     * The greatest date string wins, which is the newest entry only under a sortable format.
     */
    @Query("SELECT * FROM health_value_history WHERE userId = :userId ORDER BY date DESC LIMIT 1")
    Object getLatestHealthValue(String userId, Continuation<? super HealthValueHistory> $completion);
    
    /**
     * REPLACE deletes a row that conflicts on a key before inserting, so writing the same key
     * again overwrites the value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdate(HealthValueHistory healthValueHistory, Continuation<? super Unit> $completion);
    
    /**
     * Removes the value for one date only.
     */
    @Query("DELETE FROM health_value_history WHERE userId = :userId AND date = :date")
    Object deleteByUserIdAndDate(String userId, String date, Continuation<? super Unit> $completion);
    
    @Query("DELETE FROM health_value_history WHERE userId = :userId")
    Object deleteAllByUserId(String userId, Continuation<? super Unit> $completion);
}
