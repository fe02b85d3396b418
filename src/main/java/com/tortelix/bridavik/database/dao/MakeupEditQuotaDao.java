package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.MakeupEditQuota;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface MakeupEditQuotaDao {
    @Insert
    Object insert(MakeupEditQuota quota, Continuation<? super Long> $completion);

    /**
     * One entry per quota row, that is per used date; the list size is the usage for the month.
     */
    @Query("SELECT targetDate FROM makeup_edit_quota WHERE userId = :userId AND yearMonth = :yearMonth ORDER BY targetDate ASC")
    Object usedDates(String userId, String yearMonth, Continuation<? super List<String>> $completion);
}
