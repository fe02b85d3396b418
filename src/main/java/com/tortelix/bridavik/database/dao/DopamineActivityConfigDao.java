/*
 * Room access to per-user activity configs. Update and delete are addressed by primary key;
 * lookups use systemConfigId, serverId or activityName. Soft deletion sets isDeleted and
 * deletedAt, but only getConfigs hides deleted rows, while getAllOnce, the lookups and both counts
 * include them. The two field updates return the matched row count, so a caller sees 0 when
 * nothing matched.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DopamineActivityConfig;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface DopamineActivityConfigDao {
    /**
     * The default strategy aborts, so a conflicting key throws.
     */
    @Insert
    Object insert(DopamineActivityConfig config, Continuation<? super Long> $completion);

    /**
     * Returns -1 instead of a row id when the config conflicts with a stored one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insertIgnore(DopamineActivityConfig config, Continuation<? super Long> $completion);

    @Update
    Object update(DopamineActivityConfig config, Continuation<? super Unit> $completion);

    /**
     * Hard delete matched by primary key, unlike softDelete.
     */
    @Delete
    Object delete(DopamineActivityConfig config, Continuation<? super Unit> $completion);

    /**
     * Observed list sorted by name, emitted again on each table change.
     */
    @Query("SELECT * FROM dopamine_activity_configs WHERE userId = :userId AND isDeleted = 0 ORDER BY activityName ASC")
    Flow<List<DopamineActivityConfig>> getConfigs(String userId);

    @Query("SELECT * FROM dopamine_activity_configs WHERE userId = :userId ORDER BY activityName ASC")
    Object getAllOnce(String userId, Continuation<? super List<DopamineActivityConfig>> $completion);

    /**
     * Matches systemConfigId, not the primary key, and can return a soft-deleted row.
     */
    @Query("SELECT * FROM dopamine_activity_configs WHERE userId = :userId AND systemConfigId = :id LIMIT 1")
    Object getById(String userId, String id, Continuation<? super DopamineActivityConfig> $completion);

    @Query("SELECT * FROM dopamine_activity_configs WHERE userId = :userId AND serverId = :serverId LIMIT 1")
    Object getByServerId(String userId, String serverId, Continuation<? super DopamineActivityConfig> $completion);

    @Query("SELECT * FROM dopamine_activity_configs WHERE userId = :userId AND serverId IN (:serverIds)")
    Object getByServerIds(String userId, List<String> serverIds, Continuation<? super List<DopamineActivityConfig>> $completion);

    /**
     * Matches by name regardless of isDeleted or isSystem.
     */
    @Query("SELECT * FROM dopamine_activity_configs WHERE userId = :userId AND activityName = :activityName LIMIT 1")
    Object getByName(String userId, String activityName, Continuation<? super DopamineActivityConfig> $completion);

    @Query("SELECT COUNT(*) FROM dopamine_activity_configs WHERE userId = :userId")
    Object countByUser(String userId, Continuation<? super Integer> $completion);

    /**
     * Counts rows with isSystem 0, soft-deleted ones included.
     */
    @Query("SELECT COUNT(*) FROM dopamine_activity_configs WHERE userId = :userId AND isSystem = 0")
    Object countPersonalByUser(String userId, Continuation<? super Integer> $completion);

    /**
     * isSystem is part of the match, so a system config and a personal config with the same name
     * are updated separately. Example: passing isSystem 0 for a name held only by a system row
     * updates 0 rows.
     */
    @Query("UPDATE dopamine_activity_configs SET positiveReleaseEffectName = :positiveReleaseEffectName, positiveReleaseEffectDescription = :positiveReleaseEffectDescription, categoryId = :categoryId, destinationType = :destinationType WHERE userId = :userId AND isSystem = :isSystem AND activityName = :activityName")
    Object updateByName(String userId, String activityName, String positiveReleaseEffectName, String positiveReleaseEffectDescription, String categoryId, String destinationType, int isSystem, Continuation<? super Integer> $completion);

    /**
     * Keyed by systemConfigId, this can rename a config and change its isSystem flag in one
     * statement.
     */
    @Query("UPDATE dopamine_activity_configs SET activityName = :activityName, positiveReleaseEffectName = :positiveReleaseEffectName, positiveReleaseEffectDescription = :positiveReleaseEffectDescription, categoryId = :categoryId, destinationType = :destinationType, isSystem = :isSystem WHERE userId = :userId AND systemConfigId = :systemConfigId")
    Object updateById(String userId, String systemConfigId, String activityName, String positiveReleaseEffectName, String positiveReleaseEffectDescription, String categoryId, String destinationType, int isSystem, Continuation<? super Integer> $completion);

    /**
     * Marks every row with that name for the user, system or not, and leaves updatedAt untouched.
     */
    @Query("UPDATE dopamine_activity_configs SET isDeleted = 1, deletedAt = :deletedAt WHERE userId = :userId AND activityName = :activityName")
    Object softDelete(String userId, String activityName, long deletedAt, Continuation<? super Unit> $completion);

    @Query("DELETE FROM dopamine_activity_configs WHERE userId = :userId")
    Object deleteAllByUserId(String userId, Continuation<? super Unit> $completion);
}
