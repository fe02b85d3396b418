/*
 * Room access to per-user diary entries, with soft deletion through isDeleted. The list, search
 * and getDiaryCount queries skip soft-deleted rows, while getDiaryById, the server-id lookups and
 * countByUser include them. Observed lists are Flows that emit again on table changes; the Once
 * variant reads a single time with the same filter and order.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DiaryEntry;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface DiaryDao {
    @Insert
    Object insertDiary(DiaryEntry diary, Continuation<? super Long> $completion);

    /**
     * Newest occurrence first; entries with the same occurredAt are ordered by recordedAt, newest
     * first.
     */
    @Query("SELECT * FROM diary_entries WHERE userId = :userId AND isDeleted = 0 ORDER BY occurredAt DESC, recordedAt DESC")
    Flow<List<DiaryEntry>> getAllDiaries(String userId);

    @Query("SELECT * FROM diary_entries WHERE userId = :userId AND isDeleted = 0 ORDER BY occurredAt DESC, recordedAt DESC")
    Object getAllDiariesOnce(String userId, Continuation<? super List<DiaryEntry>> $completion);

    @Query("SELECT * FROM diary_entries WHERE userId = :userId AND diaryId = :diaryId")
    Object getDiaryById(String userId, long diaryId, Continuation<? super DiaryEntry> $completion);

    @Query("SELECT * FROM diary_entries WHERE userId = :userId AND serverId = :serverId LIMIT 1")
    Object getByServerId(String userId, String serverId, Continuation<? super DiaryEntry> $completion);

    @Query("SELECT * FROM diary_entries WHERE userId = :userId AND serverId IN (:serverIds)")
    Object getByServerIds(String userId, List<String> serverIds, Continuation<? super List<DiaryEntry>> $completion);

    /**
     * Leaves out soft-deleted entries, while countByUser below counts them too.
     */
    @Query("SELECT COUNT(*) FROM diary_entries WHERE userId = :userId AND isDeleted = 0")
    Object getDiaryCount(String userId, Continuation<? super Integer> $completion);

    @Query("SELECT COUNT(*) FROM diary_entries WHERE userId = :userId")
    Object countByUser(String userId, Continuation<? super Integer> $completion);

    /**
     * Substring match on content or title, case-insensitive for ASCII under SQLite's default LIKE.
     * An empty term matches every entry with non-null text, and % or _ in the term act as
     * wildcards. Results are ordered by occurredAt only, with no recordedAt tie-break.
     */
    @Query("SELECT * FROM diary_entries WHERE userId = :userId AND isDeleted = 0 AND (content LIKE '%' || :searchTerm || '%' OR title LIKE '%' || :searchTerm || '%') ORDER BY occurredAt DESC")
    Flow<List<DiaryEntry>> searchDiaries(String userId, String searchTerm);

    @Update
    Object updateDiary(DiaryEntry diary, Continuation<? super Unit> $completion);

    /**
     * Hard delete, matched by primary key.
     */
    @Delete
    Object deleteDiary(DiaryEntry diary, Continuation<? super Unit> $completion);

    /**
     * Matches on diaryId only, with no user check, and stamps updatedAt.
     */
    @Query("UPDATE diary_entries SET isDeleted = 1, updatedAt = :updatedAt WHERE diaryId = :diaryId")
    Object softDelete(long diaryId, long updatedAt, Continuation<? super Unit> $completion);

    @Query("DELETE FROM diary_entries WHERE userId = :userId")
    Object deleteAllDiariesByUserId(String userId, Continuation<? super Unit> $completion);

    /**
     * Hard delete, unlike softDelete, limited to the given user.
     */
    @Query("DELETE FROM diary_entries WHERE diaryId = :diaryId AND userId = :userId")
    Object deleteDiaryById(String userId, long diaryId, Continuation<? super Unit> $completion);

    /**
     * One timestamp goes into both lastRevisitedAt and updatedAt.
     */
    @Query("UPDATE diary_entries SET lastRevisitedAt = :revisitedAt, updatedAt = :revisitedAt WHERE diaryId = :diaryId AND userId = :userId")
    Object markDiaryAsRevisited(String userId, long diaryId, long revisitedAt, Continuation<? super Unit> $completion);
}
