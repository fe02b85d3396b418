/*
 * Room access to per-user app network block rules: an ignoring insert, a sorted read of enabled
 * rules, an id lookup by package and an enable toggle by rule id. Because insert skips duplicates,
 * findRuleId is how a caller reaches an existing rule before calling setEnabled.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.AppNetworkBlockRule;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface AppNetworkBlockRuleDao {

    /**
     * Returns -1 instead of a row id when the row conflicts with an existing one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(AppNetworkBlockRule rule, Continuation<? super Long> $completion);

    /**
     * Sorted by package name, with disabled rules left out.
     */
    @Query("SELECT * FROM app_network_block_rules WHERE userId = :userId AND is_enabled = 1 ORDER BY packageName ASC")
    Object getEnabledRules(String userId, Continuation<? super List<AppNetworkBlockRule>> $completion);

    /**
     * Null when the user has no rule for the package.
     */
    @Query("SELECT ruleId FROM app_network_block_rules WHERE userId = :userId AND packageName = :packageName LIMIT 1")
    Object findRuleId(String userId, String packageName, Continuation<? super Long> $completion);

    /**
     * Matches on rule id only, with no user check.
     */
    @Query("UPDATE app_network_block_rules SET is_enabled = :enabled WHERE ruleId = :ruleId")
    Object setEnabled(long ruleId, boolean enabled, Continuation<? super Unit> $completion);
}
