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
     * One entry per quota row, so a date used twice appears twice; the list size is the usage for
     * the month.
     */
    @Query("SELECT targetDate FROM makeup_edit_quotas WHERE userId = :userId AND monthKey = :monthKey ORDER BY targetDate ASC, usedAt ASC")
    Object usedDates(String userId, String monthKey, Continuation<? super List<String>> $completion);
}
