/*
 * Room access to questionnaire completions keyed by user and notification id, with an ignoring
 * insert, a single lookup, a newest-first list and a per-user wipe that returns the removed count.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.BehaviorRelapseQuestionnaireCompletion;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface BehaviorRelapseQuestionnaireCompletionDao {
    /**
     * IGNORE keeps the first stored completion: a second insert with a conflicting key is dropped
     * silently, and the Unit result gives no sign of it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(BehaviorRelapseQuestionnaireCompletion completion, Continuation<? super Unit> $completion);

    /**
     * Null when the notification has no recorded completion for this user.
     */
    @Query("SELECT * FROM behavior_relapse_questionnaire_completions WHERE userId = :userId AND notificationId = :notificationId")
    Object get(String userId, String notificationId, Continuation<? super BehaviorRelapseQuestionnaireCompletion> $completion);

    @Query("SELECT * FROM behavior_relapse_questionnaire_completions WHERE userId = :userId ORDER BY completedAt DESC")
    Object getAllByUser(String userId, Continuation<? super List<BehaviorRelapseQuestionnaireCompletion>> $completion);

    /**
     * Returns how many rows were removed, which is 0 for an unknown user.
     */
    @Query("DELETE FROM behavior_relapse_questionnaire_completions WHERE userId = :userId")
    Object deleteAllByUser(String userId, Continuation<? super Integer> $completion);
}
